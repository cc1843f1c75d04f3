package com.selnevel.okplay

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.selnevel.okplay.data.models.user.LoginData
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The build's own check: app classes, their kept-in-source adapters and the linked resources load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {

    @Test
    fun loginDataGoesThroughItsAdapterAndResourcesResolve() {
        val adapter = Moshi.Builder().build().adapter(LoginData::class.java)
        val json = adapter.toJson(LoginData("kid@example.com", "secret1"))
        assertEquals("""{"username":"kid@example.com","password":"secret1"}""", json)
        assertEquals(LoginData("kid@example.com", "secret1"), adapter.fromJson(json))
        assertEquals("Me", RuntimeEnvironment.getApplication().getString(R.string.me))
    }
}
