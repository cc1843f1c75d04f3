/*
 * Reads the bundled offer list from a raw JSON resource with Gson and picks the active offer from
 * it.
 */
@file:JvmName("SubscriptionViewModelKt")

package com.selnevel.okplay.ui.subscription

import com.google.gson.Gson
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.OffersItem
import com.selnevel.okplay.util.ResourceUtil

fun getLocalOffers(): Array<OffersItem> {
    val json = ResourceUtil.openRawResource(R.raw.subscription).bufferedReader().use { it.readText() }
    return Gson().fromJson(json, Array<OffersItem>::class.java)
}

/**
 * The lookup prefers the offer named "standard_offer_b", then one marked default, then the first;
 * first() throws on an empty array.
 */
fun Array<OffersItem>.getActive(): OffersItem {
    return this.firstOrNull { it.name == "standard_offer_b" } ?: run {
        // use this if active is not found
        this.firstOrNull { it.default } ?: this.first()
    }
}
