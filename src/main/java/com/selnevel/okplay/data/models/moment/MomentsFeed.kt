/*
 * Holds a list of moments, nullable links and a count; items default to empty and count to zero.
 */
package com.selnevel.okplay.data.models.moment

import androidx.annotation.Keep
import com.selnevel.okplay.data.models.content.Links

@Keep
data class MomentsFeed(
    var items: List<Moment> = listOf(),
    val links: Links?,
    val count: Int = 0
)
