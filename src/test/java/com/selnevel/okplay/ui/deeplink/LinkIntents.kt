package com.selnevel.okplay.ui.deeplink

import android.content.Intent
import android.net.Uri
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.TestHost
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Links as the system hands them to MainActivity (a singleTask activity with okplay and https intent filters). */
object LinkIntents {

    fun view(link: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)

    /** Starts the app from a tapped link (the link is the launch intent's data). */
    fun launch(link: String): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, view(link)).setup().also { TestHost.settle(2000) }

    /** Starts the app as the launcher would, keeping its controller for later links. */
    fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)).setup().also { TestHost.settle(2000) }

    /** A link tapped while the app runs: the running activity is paused, gets it through onNewIntent and resumes. */
    fun deliver(app: ActivityController<MainActivity>, link: String) {
        app.pause().newIntent(view(link)).resume()
        TestHost.settle(3000)
    }
}
