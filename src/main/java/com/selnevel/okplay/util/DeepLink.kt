/*
 * Holds a deep link's target section, an optional extra string, a query map and the EventsManager
 * entry point.
 */
package com.selnevel.okplay.util

data class DeepLink(
    val section: DeepLinkSection,
    val extra: String?,
    val queryMap: Map<String, String>?,
    val entryPoint: EventsManager.EntryPoint?
)
