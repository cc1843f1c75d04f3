/*
 * Drives OKApi's 401 handling against a local MockWebServer whose dispatcher records every request
 * and answers by path: the refresh path returns whatever `refreshAnswer` holds, the metadata path
 * succeeds only for the bearer `fresh-token` and otherwise answers 401 with an expiry message, and
 * anything else gets an empty object. `setUp` points `okplay.api.url` at the server before any
 * test sets a session, and `tearDown` clears the session and puts back the earlier property value.
 * Tests poll with `awaitTrue`, then read the recorded order through `traffic`, which settles first
 * so late requests are included.
 */
package com.selnevel.okplay.network

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.models.content.MetaData
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.usersession.UserSession
import com.selnevel.okplay.usersession.UserSessionManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

/**
 * Guards [OKApi.client]'s refresh on a 401: the session's refresh token buys a new access token
 * once, the request is sent again with it and the session keeps it; a refresh the server refuses
 * logs the session out; a request made without a session is not refreshed. MockWebServer stands in
 * for the API (through the `okplay.api.url` setting OKApi reads); the request driven is the
 * metadata fetch a new session starts.
 */
@RunWith(RobolectricTestRunner::class)
class OKApiTokenRefreshTest {

    private val server = MockWebServer()
    /**
     * The dispatcher adds to this on the server's threads while the test reads it, so it is a
     * synchronized list, and every iteration over it also locks it explicitly.
     */
    private val requests: MutableList<RecordedRequest> = Collections.synchronizedList(mutableListOf())
    /**
     * Defaults to a successful refresh that issues `fresh-token` and `refresh-2`; the dispatcher
     * reads the field on each call, so a test must reassign it before setting a session.
     */
    private var refreshAnswer = MockResponse().setBody(authJson("fresh-token", "refresh-2"))
    /**
     * The property's value from before the test, or null if it was unset, so `tearDown` can
     * restore it.
     */
    private var previousApiUrl: String? = null

    @Before
    fun setUp() {
        TestHost.start()
        // Every test starts without a session; the no-session test relies on there being none.
        UserSessionManager.userSession = null
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // MockWebServer's path includes any query string, so a request with a query would
                // fall to the else branch.
                return when (request.path) {
                    EndPoint.UserAuth.path -> refreshAnswer
                    // Only the refreshed token is accepted, so a retry still carrying the old
                    // token would get another 401.
                    EndPoint.Metadata.path ->
                        if (request.getHeader("Authorization") == "Bearer fresh-token") MockResponse().setBody(METADATA)
                        else MockResponse().setResponseCode(401).setBody("""{"error":{"message":"The access token has expired."}}""")
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        previousApiUrl = System.getProperty("okplay.api.url")
        // `url("/")` ends in a slash, which `removeSuffix` drops before the base URL is stored.
        System.setProperty("okplay.api.url", server.url("/").toString().removeSuffix("/"))
    }

    @After
    fun tearDown() {
        UserSessionManager.userSession = null
        previousApiUrl?.let { System.setProperty("okplay.api.url", it) }
        server.shutdown()
        TestHost.stop()
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheRequestRetried() {
        // The session carries the expired token and `refresh-1`; assigning it to the manager
        // starts the metadata fetch the test waits on.
        val session = UserSession(parse(authJson("expired-token", "refresh-1")))
        UserSessionManager.userSession = session

        // The params are filled only after metadata succeeds, and per the dispatcher that needs
        // `fresh-token`, so the refresh must have happened.
        awaitTrue { session.screenRecordParams != null }

        val sent = traffic()
        // The refresh POST has a null Authorization header: it is sent without a bearer, and only
        // the third request carries the new token.
        assertEquals(
            listOf("GET /metadata Bearer expired-token", "POST /oauth/access_token null", "GET /metadata Bearer fresh-token"),
            sent.map { "${it.method} ${it.path} ${it.getHeader("Authorization")}" }
        )
        // The refresh request's body must hold the session's old refresh token.
        assertTrue(sent[1].body.readUtf8().contains("\"refresh_token\":\"refresh-1\""))
        assertEquals("fresh-token", session.accessToken)
        assertEquals("refresh-2", session.refreshToken)
        // The 30 comes from the framerate in METADATA.
        assertEquals(30, session.screenRecordParams?.framerate)
        // The refresh updates the existing session object rather than installing a new one.
        assertTrue(UserSessionManager.userSession === session)
    }

    @Test
    fun refusedRefreshEndsTheSessionWithoutRetrying() {
        // The refresh path now answers 401, so the refresh fails.
        refreshAnswer = MockResponse().setResponseCode(401).setBody("""{"error":{"message":"The refresh token is invalid or expired."}}""")
        val session = UserSession(parse(authJson("expired-token", "refresh-1")))
        UserSessionManager.userSession = session

        // The logout's own request is awaited too: its answer clears the session again later on.
        awaitTrue { UserSessionManager.userSession == null && synchronized(requests) { requests.any { it.path == EndPoint.Logout.path } } }

        val sent = traffic()
        // Exactly one metadata GET shows there was no retry; the logout request is filtered out by
        // `traffic`.
        assertEquals(listOf("GET /metadata", "POST /oauth/access_token"), sent.map { "${it.method} ${it.path}" })
        // Metadata never succeeded, so the params stay null.
        assertNull(session.screenRecordParams)
    }

    @Test
    fun requestWithoutSessionGetsTheServersRefusal() {
        var answer: Pair<Boolean, String?>? = null
        // With no session there is no bearer and no refresh attempt, so the callback gets the
        // server's 401 directly.
        OKApi.request<MetaData>(EndPoint.Metadata) { success, _, error -> answer = success to error }

        awaitTrue { answer != null }

        // The error string is the message field of the server's error body.
        assertEquals(false to "The access token has expired.", answer)
        assertEquals(listOf("GET /metadata null"), traffic().map { "${it.method} ${it.path} ${it.getHeader("Authorization")}" })
    }

    /** Requests to the two end points in play, in the order the server got them. */
    private fun traffic(): List<RecordedRequest> {
        // Settles 300 ms so requests still in flight are recorded before the snapshot.
        TestHost.settle(300)
        return synchronized(requests) { requests.filter { it.path == EndPoint.Metadata.path || it.path == EndPoint.UserAuth.path } }
    }

    /**
     * Checks up to 100 times with a 100 ms settle between checks, about 10 s in all. On timeout it
     * fails with every recorded request, including those `traffic` filters out.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            TestHost.settle(100)
        }
        fail("timed out; the server got ${synchronized(requests) { requests.map { "${it.method} ${it.path}" } }}")
    }

    /**
     * The `!!` fails the test if Moshi yields null for the JSON.
     */
    private fun parse(json: String): UserAuthModel = MoshiInstance().adapter(UserAuthModel::class.java).fromJson(json)!!

    private companion object {
        const val METADATA = """{"transcodingParams":{"framerate":30,"bitrate":2000000,"keyframeInterval":2,"resScalar":0.5}}"""

        fun authJson(access: String, refresh: String) = """{
            "auth":{"access_token":"$access","refresh_token":"$refresh"},
            "user":{"id":"u1","email":"parent@example.com","name":"Pat","avatarUrl":"","verified":true,"identities":[]},
            "account":{"id":"a1","role":"OWNER","children":[{"id":"c1","name":"Ada"}],
                       "subscription":{"name":"Free","type":"FREE","sku":"","platform":"NONE","periodType":"FREE"}},
            "children":[{"id":"c1","name":"Ada"}],
            "offers":[]
        }"""
    }
}
