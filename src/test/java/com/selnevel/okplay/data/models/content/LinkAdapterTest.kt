/*
 * Reads one feed page through the app's Moshi and its link adapter. The check is that a null next
 * link doesn't stop parsing and that the fields after it are still read.
 */
package com.selnevel.okplay.data.models.content

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.models.moment.MomentsFeed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links in a feed, read through the app's Moshi ([MoshiInstance]) and its [LinkAdapter]. */
@RunWith(RobolectricTestRunner::class)
class LinkAdapterTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun lastPageWithANullNextLinkIsReadWhole() {
        // The !! holds because fromJson returns null only for a JSON null literal.
        val feed = MoshiInstance().adapter(MomentsFeed::class.java).lenient()
            .fromJson("""{"items":[],"links":{"next":null,"self":"/moments?page=2"},"count":30}""")!!

        assertNull(feed.links?.next)
        // A plain string link comes back as a link whose href is that string.
        assertEquals("/moments?page=2", feed.links?.self?.href)
        // count comes after links in the JSON, so reading it proves parsing went on past the null
        // link.
        assertEquals(30, feed.count)
    }
}
