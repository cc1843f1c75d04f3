/*
 * Routes incoming app links to screens. A link waits in the url field until a caller asks for it
 * to be handled. The unauthenticated path acts only on password-reset and login links from the
 * login, onboarding and forgot-password screens. The authenticated path maps each recognised
 * section to NavigationManager calls. Both paths go through getAndTrackDeepLink, which hands the
 * URL straight back, and then through processDeepLink, which picks the first matching
 * DeepLinkSection and splits out the trailing segment, query map and entry point. Program,
 * activity and article links fetch their content with OkHttp before presenting it on mainScope,
 * while module links read their flags on ioScope before switching to mainScope.
 */
package com.selnevel.okplay.util

import androidx.fragment.app.Fragment
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.data.models.content.AvatarMode
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.SectionFeed
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.forgotPassword.ForgotPasswordFragment
import com.selnevel.okplay.ui.forgotPassword.ForgotPasswordFragmentDirections
import com.selnevel.okplay.ui.home.HomeFragment
import com.selnevel.okplay.ui.login.LoginFragment
import com.selnevel.okplay.ui.login.LoginFragmentDirections
import com.selnevel.okplay.ui.onboarding.OnboardingFragment
import com.selnevel.okplay.ui.onboarding.OnboardingFragmentDirections
import com.selnevel.okplay.usersession.UserSessionManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

object DeepLinkHandlerUtil {

    /**
     * Pending link shared by both handlers; whichever IfNeeded method runs first consumes it and
     * sets it back to null, so a stored link is handled at most once.
     */
    var url: String? = null

    /**
     * Prefix that getPath swaps for a single slash when turning an app-scheme link into a path.
     */
    private val urlScheme = "okplay://"

    fun handleDeeplinkIfNeeded() {
        // The field is read once into it, so clearing it afterwards does not affect the call.
        // Handling finishes its synchronous part before the reset, because getAndTrackDeepLink
        // calls back on the same thread.
        url?.let {
            handleDeeplink(it)
            url = null
        }
    }

    /**
     * The screen passed as fragment decides which navigation action is used, so the link starts
     * from that screen's own directions.
     */
    fun handleUnauthenticatedDeeplinkIfNeeded(fragment: Fragment) {
        url?.let {
            handleUnauthenticatedDeeplink(it, fragment)
            url = null
        }
    }

    private fun handleUnauthenticatedDeeplink(url: String, fragment: Fragment) {
        try {
            getAndTrackDeepLink(url) {
                it?.let { deeplink ->
                    processDeepLink(deeplink)?.let { link ->
                        when (link.section) {
                            // The extra, the text after the last slash, is used as the reset
                            // token; without it nothing happens.
                            DeepLinkSection.reset_password -> {
                                link.extra?.let { token ->
                                    val navigationDirections = when (fragment) {
                                        is ForgotPasswordFragment -> {
                                            ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToResetPasswordFragment(
                                                token
                                            )
                                        }
                                        is OnboardingFragment -> {
                                            OnboardingFragmentDirections.actionOnboardingFragmentToResetPasswordFragment(
                                                token
                                            )
                                        }
                                        is LoginFragment -> {
                                            LoginFragmentDirections.actionLoginFragmentToResetPasswordFragment(
                                                token
                                            )
                                        }
                                        else -> null
                                    }
                                    // Fragments other than the three pre-login screens give null
                                    // directions, and no navigation happens.
                                    navigationDirections?.let {
                                        fragment.navigateSafe(it)
                                    }
                                }
                            }
                            DeepLinkSection.login -> {
                                // The token comes from the query string and may be null; it is
                                // passed on as is.
                                val token = link.queryMap?.get("token")
                                // Only the login and onboarding screens act on it; any other
                                // fragment ignores the link.
                                when (fragment) {
                                    is LoginFragment -> {
                                        fragment.processAuthToken(token)
                                    }
                                    is OnboardingFragment -> {
                                        fragment.navigateSafe(
                                            OnboardingFragmentDirections.actionOnboardingFragmentToLoginFragment(
                                                token
                                            )
                                        )
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught here; other exceptions propagate to the caller.
            Timber.e(e)
        }
    }

    /**
     * Goes straight to the authenticated handling, and the Boolean it returns is discarded.
     */
    fun handleDeeplink(url: String) {
        getAndTrackDeepLink(url) {
            it?.let { deeplink ->
                handleAuthenticatedDeepLink(deeplink)
            }
        }
    }

    /**
     * Hands the URL unchanged to completion on the calling thread, so the completion has already
     * run when this returns.
     */
    private fun getAndTrackDeepLink(url: String, completion: ((url: String?) -> Unit)) {
        completion.invoke(url)
    }

    // Reads the redirect target without following it; falls back to the original URL.
    private fun getRedirectUrl(urlString: String, completion: ((url: String?) -> Unit)) {
        ioScope.launch {
            try {
                val connection =
                    FirebasePerfUrlConnection.instrument(URL(urlString).openConnection())

                if (connection is HttpURLConnection) {
                    connection.instanceFollowRedirects = false
                    val redirectUrl = connection.getHeaderField("Location")
                    if (!redirectUrl.isNullOrEmpty()) {
                        completion.invoke(redirectUrl)
                    } else {
                        completion.invoke(urlString)
                    }
                } else {
                    completion.invoke(urlString)
                }
            } catch (e: Exception) {
                Timber.e(e)
                completion.invoke(urlString)
            }
        }
    }

    /**
     * Returns true when a section was recognised and acted on. It returns false when no section
     * matched, when the section needs an extra that is missing, when rewards is opened while
     * logged out, or when processing threw IllegalStateException. The entryPoint argument reaches
     * only module links, and an entryPoint query parameter in the link overrides it.
     */
    fun handleAuthenticatedDeepLink(url: String, entryPoint: EventsManager.EntryPoint = EventsManager.EntryPoint.DeepLink): Boolean {
        try {
            processDeepLink(url)?.let { link ->
                val deeplinkEntryPoint = link.entryPoint ?: entryPoint
                var segueHandled = false
                when (link.section) {
                    DeepLinkSection.today -> {
                        NavigationManager.dismissAllPopups()
                        NavigationManager.scrollToTab(HomeFragment.Tab.Create.index)
                        segueHandled = true
                    }
                    DeepLinkSection.profile -> {
                        NavigationManager.dismissAllPopups()
                        NavigationManager.scrollToTab(HomeFragment.Tab.Me.index)
                        segueHandled = true
                    }
                    DeepLinkSection.moments -> {
                        // A GUID extra opens that moment. Any other extra, like a missing one,
                        // falls back to the Me tab with the avatar videos popup.
                        link.extra?.let { momentid ->
                            segueHandled = true
                            NavigationManager.dismissAllPopups()
                            if (momentid.isGUID()) {
                                NavigationManager.presentMomentPopup(momentid)
                            } else {
                                NavigationManager.scrollToTab(HomeFragment.Tab.Me.index)
                                NavigationManager.presentAvatarPopup(null, AvatarMode.avatarVideos)
                            }
                        } ?: run {
                            segueHandled = true
                            NavigationManager.dismissAllPopups()
                            NavigationManager.scrollToTab(HomeFragment.Tab.Me.index)
                            NavigationManager.presentAvatarPopup(null, AvatarMode.avatarVideos)
                        }
                    }
                    DeepLinkSection.avatar_edit -> {
                        segueHandled = true
                        NavigationManager.dismissAllPopups()
                        NavigationManager.scrollToTab(HomeFragment.Tab.Me.index)
                        // extra may be null here; it is passed through to the popup unchanged.
                        NavigationManager.presentAvatarPopup(null, AvatarMode.avatarEdit, link.extra)
                    }
                    DeepLinkSection.explore -> {
                        segueHandled = true
                        NavigationManager.dismissAllPopups()
                    }
                    DeepLinkSection.watch -> {
                        // Without a video id the link still counts as handled, and it only clears
                        // popups.
                        link.extra?.let { videoId ->
                            segueHandled = true
                            NavigationManager.dismissAllPopups()
                            NavigationManager.presentVideosPopup(videoId)
                        } ?: run {
                            segueHandled = true
                            NavigationManager.dismissAllPopups()
                        }
                    }
                    DeepLinkSection.inbox -> {
                        segueHandled = true
                        NavigationManager.dismissAllPopups()
                        NavigationManager.scrollToTab(HomeFragment.Tab.Inbox.index)
                    }
                    DeepLinkSection.program -> {
                        // Program, module, activity and article links without an extra leave
                        // segueHandled false.
                        link.extra?.let { programId ->
                            segueHandled = true
                            helperCheckIfProgramIdIsValid(programId)
                        }
                    }
                    DeepLinkSection.module, DeepLinkSection.modules -> {
                        link.extra?.let { moduleId ->
                            segueHandled = true
                            // Module and modules share one handler, and they are the only sections
                            // that receive the resolved entry point.
                            helperCheckIfModuleIdIsValid(moduleId, deeplinkEntryPoint)
                        }
                    }
                    DeepLinkSection.activity -> {
                        link.extra?.let { moduleId ->
                            segueHandled = true
                            // The lambda's moduleId holds the activity link's extra.
                            helperCheckIfActivityIdIsValid(moduleId)
                        }
                    }
                    DeepLinkSection.article -> {
                        link.extra?.let { articleId ->
                            segueHandled = true
                            NavigationManager.dismissAllPopups()
                            helperCheckIfArticleIdIsValid(articleId)
                        }
                    }
                    DeepLinkSection.moment -> {
                        link.extra?.let { momentId ->
                            segueHandled = true
                            NavigationManager.dismissAllPopups()
                            NavigationManager.presentMomentPopup(momentId)
                        }
                    }
                    DeepLinkSection.sharedMoment -> {
                        link.extra?.let { momentId ->
                            segueHandled = true
                            NavigationManager.dismissAllPopups()
                            NavigationManager.presentMomentPopup(momentId, true)
                        }
                    }
                    DeepLinkSection.video_review_policy -> {
                        segueHandled = true
                        NavigationManager.dismissAllPopups()
                        NavigationManager.presentWebView("https://app.example/video_review_policy/")
                    }
                    DeepLinkSection.rewards -> {
                        // Logged-out users get no action, and the method returns false.
                        if (UserSessionManager.isLoggedIn) {
                            segueHandled = true
                            // Rewards are claimed only with an extra and a session; otherwise the popup is shown
                            val userSession = link.extra?.let { UserSessionManager.userSession }
                            if (userSession != null) {
                                // getPath receives the full link, not just the extra.
                                userSession.claimRewards(getPath(url))
                            } else {
                                NavigationManager.presentRewardPopup()
                            }
                        }
                    }
                    DeepLinkSection.settings -> {
                        segueHandled = true
                        NavigationManager.presentSettings()
                    }
                    DeepLinkSection.notification -> {
                        segueHandled = true
                        NavigationManager.openAppNotificationSettings()
                    }
                    else -> {}
                }
                // Returning inside let exits the method, so the trailing false is reached only
                // when processDeepLink gives null or throws.
                return segueHandled
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
        return false
    }

    private fun getPath(url: String): String {
        return when {
            url.contains(urlScheme) -> {
                url.replace(urlScheme, "/")
            }
            else -> {
                val components = url.uriComponents()
                components?.path ?: url
            }
        }
    }

    /**
     * Returns the first DeepLinkSection, in declaration order, whose path occurs anywhere in url,
     * so when several paths occur the earlier-declared one wins. The method returns null when none
     * matches or an IllegalStateException is thrown.
     */
    internal fun processDeepLink(url: String): DeepLink? {
        try {
            DeepLinkSection.values().forEach { section ->
                if (url.contains(section.path)) {
                    // After the section path becomes a slash, extra is everything past the last
                    // slash, query string included. A last segment of 42?play=true gives extra
                    // 42?play=true, and a link that ends right at the section path gives an empty
                    // string, which becomes null.
                    val parameter = url.replace(section.path, "/").substringAfterLast("/").ifEmpty { null }
                    val components = url.uriComponents()
                    val entryPointQueryParameter = components?.queryMap?.get("entryPoint")
                    // An absent entryPoint parameter leaves the entry point null, so the caller's
                    // default applies in handleAuthenticatedDeepLink.
                    val entryPoint = if (entryPointQueryParameter != null) EventsManager.EntryPoint.matchingValueOf(entryPointQueryParameter) else null
                    return DeepLink(
                        section = section,
                        extra = parameter,
                        queryMap = components?.queryMap,
                        entryPoint = entryPoint
                    )
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Fetches the program by id and presents its sections. Nothing is shown if the call fails,
     * returns an error status, has no body, or does not parse.
     */
    private fun helperCheckIfProgramIdIsValid(programId: String) {
        try {
            val point = EndPoint.Program
            val request = Request.Builder()
                .method(point.method.name, point.requestBody(null))
                .url(point.url(listOf(programId), null))
                .build()
            // enqueue returns at once, and the callbacks run later on an OkHttp thread, which is
            // why presenting goes through mainScope.
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object :
                Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The unreachable popup is shown only while the device is online, so failures
                    // while offline stay silent.
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including the early return, which
                    // leaves onResponse because use is inline.
                    response.use {
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                            return
                        }

                        // A successful response with a body dismisses any unreachable popup left
                        // from an earlier failure.
                        response.body?.let { responseBody ->
                            NavigationManager.apiNotReachablePopup?.hidePopup()
                            // lenient lets the adapter accept loosely formed JSON; a null result
                            // or null sections skip presenting.
                            MoshiInstance().adapter(SectionFeed::class.java).lenient()
                                .fromJsonOrNull(responseBody)?.sections?.let {
                                    mainScope.launch {
                                        NavigationManager.presentProgram(it, programId, EventsManager.EntryPoint.DeepLink)
                                    }
                                }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Only errors from building or enqueuing the request land here; failures during the
            // call go to onFailure.
            Timber.e(e)
        }
    }

    /**
     * Reads play and fullscreen flags from the id's query string, then either plays the module or
     * opens its detail; no request is made. When uriComponents gives a map with play=true, the id
     * is cut before the question mark and playModule runs. When it gives null, the whole id is
     * used and both flags stay false.
     */
    private fun helperCheckIfModuleIdIsValid(id: String, entryPoint: EventsManager.EntryPoint = EventsManager.EntryPoint.DeepLink) {
        try {
            ioScope.launch {
                var moduleId = id
                var playStatus = false
                var fullscreen = false

                id.uriComponents()?.let {
                    if (it.queryMap.containsKey("play")) {
                        // toBoolean is true only for the text true, ignoring case; any other
                        // value, or null, gives false.
                        playStatus = it.queryMap["play"].toBoolean()
                    }
                    if (it.queryMap.containsKey("fullscreen")) {
                        fullscreen = it.queryMap["fullscreen"].toBoolean()
                    }
                    moduleId = id.substringBefore("?")
                }

                // Navigation is posted to mainScope after the parsing on ioScope.
                mainScope.launch {
                    if (playStatus) {
                        NavigationManager.playModule(moduleId, entryPoint)
                    } else {
                        NavigationManager.presentModuleDetail(moduleId, entryPoint, fullscreen = fullscreen)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Same request and callback flow as the program lookup, but the body is parsed as a single
     * Item and handed to presentModules with the DeepLink entry point.
     */
    private fun helperCheckIfActivityIdIsValid(id: String) {
        try {
            val point = EndPoint.Activity
            val request = Request.Builder()
                .method(point.method.name, point.requestBody(null))
                .url(point.url(listOf(id), null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object :
                Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        // An error status is passed to parseErrorMessage, and nothing is
                        // presented.
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                            return
                        }

                        response.body?.let { responseBody ->
                            NavigationManager.apiNotReachablePopup?.hidePopup()
                            MoshiInstance().adapter(Item::class.java).lenient()
                                .fromJsonOrNull(responseBody)?.let {
                                    mainScope.launch {
                                        NavigationManager.presentModules(it, EventsManager.EntryPoint.DeepLink)
                                    }
                                }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Same flow again, reachable from outside this object; the parsed Item goes to presentWebView
     * with false as the second argument.
     */
    fun helperCheckIfArticleIdIsValid(id: String) {
        try {
            val point = EndPoint.Article
            val request = Request.Builder()
                .method(point.method.name, point.requestBody(null))
                .url(point.url(listOf(id), null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object :
                Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // As in the other lookups, the popup appears only when the device reports
                    // being online.
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                            return
                        }

                        response.body?.let { responseBody ->
                            NavigationManager.apiNotReachablePopup?.hidePopup()
                            // A body that does not parse into an Item leaves the screen unchanged.
                            MoshiInstance().adapter(Item::class.java).lenient()
                                .fromJsonOrNull(responseBody)?.let {
                                    mainScope.launch {
                                        NavigationManager.presentWebView(it, false)
                                    }
                                }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Only errors thrown while building or enqueuing the request are logged here.
            Timber.e(e)
        }
    }
}
