package com.selnevel.okplay.util

import com.selnevel.okplay.data.models.content.OffersItem
import java.util.Locale

/**
 * Picks standard_offer_a in any letter case, else the default offer, else the first; throws if
 * empty.
 */
fun Array<OffersItem>.getActive(): OffersItem {
    var activeOffer = firstOrNull { it.name.toLowerCase(Locale.ROOT) == "standard_offer_a" }
    if (activeOffer == null)
        activeOffer = firstOrNull { it.default } ?: first()
    return activeOffer
}
