package com.selnevel.okplay.data.models.content

/**
 * Pairs an Item with a String id. Data class equality compares both fields.
 */
data class OfflineContent(val id: String, val item: Item)
