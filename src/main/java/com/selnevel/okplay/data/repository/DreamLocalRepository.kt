/*
 * Gives callers access to offline content and upload-queue entries without touching the database
 * directly. Every method gets the content DAO from localDB on each call and returns the DAO's
 * result unchanged, so all behaviour on missing or duplicate rows comes from the DAO.
 */
package com.selnevel.okplay.data.repository

import com.selnevel.okplay.data.db.LocalDB
import com.selnevel.okplay.data.models.content.OfflineContent
import com.selnevel.okplay.data.models.content.UploadQueueData

class DreamLocalRepository(private val localDB: LocalDB) {
    fun getOfflineContents(): List<OfflineContent> =
        localDB.contentDao().getOfflineContents()

    fun findOfflineContentById(id: String): OfflineContent? =
        localDB.contentDao().findByOfflineContentById(id)

    fun addOfflineContent(offlineContent: OfflineContent) =
        localDB.contentDao().addOfflineContent(offlineContent)

    fun deleteOfflineContent(id: String) =
        localDB.contentDao().deleteOfflineContent(id)

    fun clearOfflineContents() =
        localDB.contentDao().clearOfflineContents()

    /**
     * The userId is passed through as-is, including null.
     */
    fun getUploadQueueDataList(userId: String?): List<UploadQueueData> =
        localDB.contentDao().getUploadQueueDataList(userId)

    fun addUploadQueueData(uploadQueueData: UploadQueueData) =
        localDB.contentDao().addUploadQueueData(uploadQueueData)

    /**
     * Upload-queue entries are deleted by moment id, not by user, so one call can remove an entry
     * whatever user it belongs to.
     */
    fun deleteUploadQueueData(momentId: String) =
        localDB.contentDao().deleteUploadQueueData(momentId)
}
