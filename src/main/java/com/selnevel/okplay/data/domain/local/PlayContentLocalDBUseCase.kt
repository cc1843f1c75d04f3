/*
 * Thin layer over DreamLocalRepository. Reads are wrapped in cold flows that query once each time
 * they are collected, while writes and deletes call the repository directly and return only when
 * it has finished.
 */
package com.selnevel.okplay.data.domain.local

import com.selnevel.okplay.data.models.content.OfflineContent
import com.selnevel.okplay.data.models.content.UploadQueueData
import com.selnevel.okplay.data.repository.DreamLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PlayContentLocalDBUseCase(
    private val localRepository: DreamLocalRepository
) {
    /**
     * The query runs only on collection, in the collector's context, so collect off the main
     * thread or apply flowOn.
     */
    fun getOfflineContents(): Flow<List<OfflineContent>> = flow {
        emit(localRepository.getOfflineContents())
    }

    fun addOfflineContent(offlineContent: OfflineContent) {
        localRepository.addOfflineContent(offlineContent)
    }

    fun deleteOfflineContent(id: String) {
        localRepository.deleteOfflineContent(id)
    }

    fun clearOfflineContents() {
        localRepository.clearOfflineContents()
    }

    /**
     * May emit null when nothing matches the id.
     */
    fun findOfflineContentById(id: String): Flow<OfflineContent?> = flow {
        emit(localRepository.findOfflineContentById(id))
    }

    /**
     * A null userId is passed to the repository unchanged.
     */
    fun getUploadQueueDataList(userId: String?): Flow<List<UploadQueueData>> = flow {
        emit(localRepository.getUploadQueueDataList(userId))
    }

    /**
     * Runs on the calling thread; the caller chooses a background one.
     */
    fun addUploadQueueData(uploadQueueData: UploadQueueData) {
        localRepository.addUploadQueueData(uploadQueueData)
    }

    fun deleteUploadQueueData(momentId: String) {
        localRepository.deleteUploadQueueData(momentId)
    }
}
