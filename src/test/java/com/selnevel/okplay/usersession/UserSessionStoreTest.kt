package com.selnevel.okplay.usersession

import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.util.GlobalEncryptedSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Guards that a signed-in session survives a restart: what [UserSessionManager] stores through
 * [GlobalEncryptedSharedPreferences] is what a new instance (the one UserSessionManager's init
 * reads on the next start) gives back, and a logout leaves nothing to restore.
 */
@RunWith(RobolectricTestRunner::class)
class UserSessionStoreTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun sessionStoredOnSignUpIsReadOnTheNextStartAndClearedOnLogout() {
        var created: Boolean? = null
        UserSessionManager.createPhantomAccount { created = it }
        awaitValue { created }
        assertEquals(true, created)
        val session = UserSessionManager.userSession!!

        // Writes run on ioScope, so the next start's read is awaited.
        val stored = awaitValue { nextStartRead()?.takeIf { it.auth.access_token == session.accessToken } }
        assertNotNull("no stored session for ${session.user.email}", stored)
        assertEquals(session.userAuthModel, stored)
        val restored = UserSession(stored!!)
        assertEquals(session.refreshToken, restored.refreshToken)
        assertEquals(session.user.id, restored.user.id)
        assertEquals(session.children, restored.children)

        UserSessionManager.logout()
        assertNull(UserSessionManager.userSession)
        assertNull(awaitValue(expectNull = true) { nextStartRead() })
    }

    private fun nextStartRead(): UserAuthModel? = GlobalEncryptedSharedPreferences().userAuthModel

    /** Runs [read] while the main looper and the app's threads run, until it gives a value (or null). */
    private fun <T> awaitValue(expectNull: Boolean = false, read: () -> T?): T? {
        repeat(100) {
            val value = read()
            if ((value == null) == expectNull) return value
            TestHost.settle(100)
        }
        return read()
    }
}
