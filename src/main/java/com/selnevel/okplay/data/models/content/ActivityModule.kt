/*
 * Holds a content module's ids, media URLs, domain and skill keys and its cards; version defaults
 * to 1.
 */
package com.selnevel.okplay.data.models.content

data class ActivityModule(
    val id: String,
    val key: String,
    val title: String,
    val version: Int = 1,
    val thumbnailUrl: String,
    val splashUrl:String,
    val domainKey:String,
    val skillKey: String,
    val cards: List<Card>,
    val activityId:String?,

    )
