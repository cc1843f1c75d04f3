/*
 * The tests feed string links to DeepLinkHandlerUtil.processDeepLink and compare the section,
 * extra, query values and entry point it returns, running every case under both prefixes.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.DEEPLINK_PREFIX
import com.selnevel.okplay.TestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Guards how a deep link, in its `okplay://` form and under the https [DEEPLINK_PREFIX], is read
 * into the section (screen) it names and the id that section opens.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerUtilTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun eachPathFormNamesItsSectionAndId() {
        // Each path is paired with its expected section and extra. Bare section names expect no
        // extra, and one name may appear both bare and with an id, as moments and moments/3f2a do.
        val cases = listOf(
            "today" to (DeepLinkSection.today to null),
            "profile" to (DeepLinkSection.profile to null),
            "inbox" to (DeepLinkSection.inbox to null),
            "explore" to (DeepLinkSection.explore to null),
            "settings" to (DeepLinkSection.settings to null),
            "notification" to (DeepLinkSection.notification to null),
            "rewards" to (DeepLinkSection.rewards to null),
            "moments" to (DeepLinkSection.moments to null),
            "moments/3f2a" to (DeepLinkSection.moments to "3f2a"),
            "moment/m-7" to (DeepLinkSection.moment to "m-7"),
            "shared_moments/m-8" to (DeepLinkSection.sharedMoment to "m-8"),
            "watch/v-1" to (DeepLinkSection.watch to "v-1"),
            "program/p-2" to (DeepLinkSection.program to "p-2"),
            "module/mod-3" to (DeepLinkSection.module to "mod-3"),
            "modules/mod-4" to (DeepLinkSection.modules to "mod-4"),
            "activity/act-5" to (DeepLinkSection.activity to "act-5"),
            "article/art-6" to (DeepLinkSection.article to "art-6"),
            "avatar/edit" to (DeepLinkSection.avatar_edit to null),
            "reset_password/tok-9" to (DeepLinkSection.reset_password to "tok-9"),
            "verify_email" to (DeepLinkSection.verify_email to null),
            "video_review_policy" to (DeepLinkSection.video_review_policy to null)
        )
        // The 21 cases under two prefixes make 42 checks.
        for (prefix in listOf("okplay://", DEEPLINK_PREFIX)) {
            cases.forEach { (path, expected) ->
                val link = DeepLinkHandlerUtil.processDeepLink(prefix + path)
                // The link is the failure message. A null result compares as a pair of nulls, so
                // an unread path fails against its named section.
                assertEquals(prefix + path, expected, link?.section to link?.extra)
            }
        }
    }

    @Test
    fun queryValuesAreReadApartFromThePath() {
        for (prefix in listOf("okplay://", DEEPLINK_PREFIX)) {
            // The query string is kept apart: the path before ? picks the section, and token=abc
            // lands in queryMap.
            val login = DeepLinkHandlerUtil.processDeepLink("${prefix}login?token=abc")
            assertEquals(DeepLinkSection.login, login?.section)
            assertEquals("abc", login?.queryMap?.get("token"))

            // The link the inbox's notification button opens
            val notification = DeepLinkHandlerUtil.processDeepLink("${prefix}notification?entryPoint=inbox")
            // A query after the section name leaves the section as it would be without it.
            assertEquals(DeepLinkSection.notification, notification?.section)
            assertEquals(EventsManager.EntryPoint.Inbox, notification?.entryPoint)
        }
        assertNull(DeepLinkHandlerUtil.processDeepLink("okplay://nowhere"))
    }
}
