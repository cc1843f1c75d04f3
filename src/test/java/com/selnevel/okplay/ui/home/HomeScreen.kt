package com.selnevel.okplay.ui.home

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the home tests share: a stored session that lands on home, and finding what the user sees. */
object HomeScreen {

    /**
     * Launches a stored session (as on a later start: no longer the onboarding session) of a new
     * anonymous account that has accepted the terms, on a device that has granted the camera and the
     * microphone; with [collected] it has collected today's reward already. [before] runs last.
     */
    fun launch(collected: Boolean = true, before: () -> Unit = {}): MainActivity {
        // an earlier test's session: the server would upgrade that anonymous account instead of
        // making a new one
        UserSessionManager.userSession = null
        var created = false
        UserSessionManager.createPhantomAccount { created = it }
        repeat(100) { if (!created) settle(100) }
        api(EndPoint.ProfileAcceptTerms)
        if (collected) api(EndPoint.Post, "/rewards/claim/daily")
        UserSessionManager.userSession!!.apply {
            user.termsAccepted = true
            isOnboardingSession = false
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        before()
        return TestHost.launch().also { settle(1000) }
    }

    fun settle(millis: Long = 1500) = TestHost.settle(millis)

    /** Calls the API server as the signed-in app would and gives the response body. */
    fun api(endPoint: EndPoint, vararg path: String): String {
        val request = Request.Builder().method(endPoint.method.name, endPoint.requestBody(null))
            .url(endPoint.url(path.toList().ifEmpty { null }, null)).build()
        return OKApi.client.newCall(request).execute().use { it.body!!.string() }
    }

    /** The views under [root] that are on screen (they and all their parents visible). */
    fun shown(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The texts shown under [root]. */
    fun texts(root: View): List<String> = shown(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** The shown text view under [root] whose text is [text]. */
    fun text(root: View, text: String): TextView =
        shown(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
            ?: throw AssertionError("\"$text\" is not shown; shown: ${texts(root)}")

    /** The shown text view under [root] whose text starts with [prefix]. */
    fun textStarting(root: View, prefix: String): TextView =
        shown(root).filterIsInstance<TextView>().firstOrNull { it.text.startsWith(prefix) }
            ?: throw AssertionError("\"$prefix...\" is not shown; shown: ${texts(root)}")

    /** The page of home's tab [tab] (0 Create, 1 Inbox, 2 Me). */
    fun tab(activity: MainActivity, tab: Int): View =
        (activity.findViewById<ViewPager2>(R.id.home_view_pager).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(tab)!!.itemView

    /** The header row of the Create tab's section titled [title]. */
    fun sectionHeader(feed: RecyclerView, title: String): View {
        var v: View = text(feed, title)
        while (v.parent !== feed) v = v.parent as View
        return v
    }

    /** The content row under the header of the Create tab's section titled [title]. */
    fun sectionRow(feed: RecyclerView, title: String): View =
        feed.findViewHolderForAdapterPosition(feed.getChildAdapterPosition(sectionHeader(feed, title)) + 1)!!.itemView

    /** Presses back as the user would. */
    fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        settle(1000)
    }

    /** The top popup's root view. */
    val popupRoot: View get() = NavigationManager.topPopup!!.binding!!.root

    /** Taps [view] (or its nearest clickable parent) and lets the app settle. */
    fun tap(view: View, millis: Long = 1500) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: view).performClick()
        settle(millis)
    }
}
