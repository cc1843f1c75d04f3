/*
 * Room queries for two tables: offline content keyed by id, and upload queue rows read per user
 * and deleted by moment id. The functions are not suspend functions and block the caller, so Room
 * expects them off the main thread unless main-thread queries are allowed.
 */
package com.selnevel.okplay.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selnevel.okplay.data.models.content.OfflineContent
import com.selnevel.okplay.data.models.content.UploadQueueData

@Dao
interface ContentDao {

    @Query("SELECT * FROM dream_offline_table")
    fun getOfflineContents(): List<OfflineContent>

    /**
     * REPLACE overwrites a row with the same primary key, so saving existing content updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOfflineContent(offlineContent: OfflineContent)

    @Query("DELETE FROM dream_offline_table WHERE id = :id")
    fun deleteOfflineContent(id: String)

    @Query("DELETE FROM dream_offline_table")
    fun clearOfflineContents()

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM dream_offline_table WHERE id = :id")
    fun findByOfflineContentById(id: String): OfflineContent?

    @Query("SELECT * FROM dream_upload_queue_table WHERE user_id = :userId")
    fun getUploadQueueDataList(userId: String?): List<UploadQueueData>

    /**
     * A conflicting queue entry is replaced rather than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addUploadQueueData(uploadQueueData: UploadQueueData)

    @Query("DELETE FROM dream_upload_queue_table WHERE moment_id = :momentId")
    fun deleteUploadQueueData(momentId: String)

}
