/*
 * Stores one Item per id as a Room row in dream_offline_table.
 */
package com.selnevel.okplay.data.models.content

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dream_offline_table")
data class OfflineContent(@PrimaryKey val id: String, val item: Item)
