/*
 * Writes rows through the app's real PlayContentLocalDBUseCase and reads them back. Each read
 * takes the first emission of the returned Flow, which is the table's contents at that moment.
 * setUp resolves the use case only after TestHost.start, from the Koin context that the test's
 * OkPlayApplication started. tearDown stops Koin so the next test's application can start it
 * again.
 */
package com.selnevel.okplay.data.domain.local

import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.OfflineContent
import com.selnevel.okplay.data.models.content.UploadQueueData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * Guards the play content kept for offline use and the upload queue through the real Room database,
 * reached as the app reaches it: [PlayContentLocalDBUseCase] from the Koin modules OkPlayApplication
 * starts. Room refuses the main thread, so the calls run on Dispatchers.IO as the app's ioScope does.
 */
@RunWith(RobolectricTestRunner::class)
class PlayContentLocalDBUseCaseTest {

    private lateinit var useCase: PlayContentLocalDBUseCase

    @Before
    fun setUp() {
        TestHost.start()
        // Koin resolves the instance by the declared type of useCase.
        useCase = KoinContextHandler.get().get()
    }

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun offlineContentIsSavedReadReplacedAndDeleted() = runBlocking(Dispatchers.IO) {
        val puzzle = Item(id = "m1", title = "Puzzle", type = ContentType.Module)
        val song = Item(id = "m2", title = "Song", type = ContentType.Module, isDownloaded = true)
        // The two items differ in isDownloaded, so the round trip must keep that field.
        useCase.addOfflineContent(OfflineContent("m1", puzzle))
        useCase.addOfflineContent(OfflineContent("m2", song))

        // The expected list fixes both the contents and the insertion order, m1 then m2.
        assertEquals(listOf(OfflineContent("m1", puzzle), OfflineContent("m2", song)), useCase.getOfflineContents().first())
        assertEquals(song, useCase.findOfflineContentById("m2").first()?.item)
        // An unknown id gives null rather than failing.
        assertNull(useCase.findOfflineContentById("none").first())

        val renamed = puzzle.copy(title = "Puzzle 2")
        // Adding again under an existing id replaces that row. The list checked after the delete
        // holds a single m1, so no duplicate row was added.
        useCase.addOfflineContent(OfflineContent("m1", renamed))
        assertEquals(renamed, useCase.findOfflineContentById("m1").first()?.item)

        useCase.deleteOfflineContent("m2")
        assertEquals(listOf("m1"), useCase.getOfflineContents().first().map { it.id })
        useCase.clearOfflineContents()
        // Clearing leaves an empty list, not null.
        assertEquals(emptyList<OfflineContent>(), useCase.getOfflineContents().first())
    }

    @Test
    fun uploadQueueIsKeptPerUserAndDeletedByMoment() = runBlocking(Dispatchers.IO) {
        // mine sets every field, including a null thumbnail path and float timestamps, so the
        // whole row must round-trip unchanged.
        val mine = UploadQueueData(
            momentId = "mo1", userId = "u1", mediaPath = "/media/mo1.mp4", momentThumbnailPath = null,
            bundlePath = "/media/mo1.zip", childId = "c1", module = Item(id = "m1", title = "Puzzle"),
            caption = "Look", timestamps = listOf(0.5f, 2.25f), duration = 12.5f,
            encryptionKey = "key", encryptionIv = "iv", recovered = true, thumbnailSource = "VIDEO"
        )
        // plain covers the other nullable fields as null, an empty timestamp list and recovered
        // false.
        val plain = mine.copy(momentId = "mo2", module = null, timestamps = emptyList(), duration = null, recovered = false)
        // theirs differs only in its user, so it must be left out of the list for u1.
        val theirs = mine.copy(momentId = "mo3", userId = "u2")
        listOf(mine, plain, theirs).forEach { useCase.addUploadQueueData(it) }

        assertEquals(listOf(mine, plain), useCase.getUploadQueueDataList("u1").first())
        // A null user matches no rows.
        assertEquals(emptyList<UploadQueueData>(), useCase.getUploadQueueDataList(null).first())

        // Deleting by momentId removes only that moment, and mo2 stays queued.
        useCase.deleteUploadQueueData("mo1")
        assertEquals(listOf("mo2"), useCase.getUploadQueueDataList("u1").first().map { it.momentId })
    }
}
