/*
 * Keeps the process-wide user session: it restores the session from encrypted preferences at
 * start-up, creates, switches and ends it, and derives account flags from it. Assigning a non-null
 * session always starts a metadata fetch, so restoring, creating and switching each trigger one.
 * Cache clearing, avatar deletion and phantom-account registration also live here. A phantom
 * account is recognised later by the placeholder e-mail domain that createPhantomAccount writes.
 */
package com.selnevel.okplay.usersession

import android.os.Handler
import android.os.Looper

import com.bumptech.glide.Glide
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.ScreenRecordParams
import com.selnevel.okplay.data.models.user.Account
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.data.models.user.RegisterNewUser
import com.selnevel.okplay.data.models.user.RoleType
import com.selnevel.okplay.data.models.user.SubscriptionType
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.GlobalEncryptedSharedPreferences
import com.selnevel.okplay.util.GooglePlaySubscriptionService
import com.selnevel.okplay.util.MomentUtil
import com.selnevel.okplay.util.OfflineHelper
import com.selnevel.okplay.util.SubscriptionService
import com.selnevel.okplay.util.ioScope
import com.selnevel.okplay.util.mainScope

import java.io.IOException
import java.util.UUID

import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import org.koin.core.KoinComponent

import timber.log.Timber

/**
 * Session preferences win whenever they hold a favorites list, even if the item's own flag says
 * otherwise. The item's flag decides only when there is no session, preferences or list, and a
 * null flag counts as not favorited.
 */
val Item.isFavorited
    get() = UserSessionManager.userSession?.sharedUserPreferences?.favoriteModuleIds?.contains(id) ?: (favorited == true)

/**
 * The in-memory token is replaced first and the stored copy is updated later on ioScope, so
 * reading stored preferences right afterwards may still return the old token.
 */
fun UserSession.invalidateAccessToken() {
    userAuthModel.auth.access_token = "invalid_token"
    ioScope.launch {
        UserSessionManager.sharedAppPreferences.setUserAuthModel(userAuthModel)
    }
}

/*
	Central hub for user sessions and operations thereof
 */

object UserSessionManager : KoinComponent {

	/**
	 * User-Session
	 */
	var userSession: UserSession? = null
		set(value) {
			// Assigning null skips the fetch. Any non-null session, including the one restored in
			// init, requests metadata at once.
			field = value
			value?.let { it.api.fetchMetadata() }
		}

	val isLoggedIn
		get() = isLoggedInCheck()

	private fun isLoggedInCheck() = userSession != null

	/**
	 * Because the check is verified == false, a null verified flag does not count as unverified.
	 */
	val userUnverified
		get() = isLoggedIn && userSession?.user?.verified == false

	val isAllowedToShare
		get() = isSuperCreator || !userUnverified

	/**
	 * User-Session related
	 */
	fun User.isPhantomAccount(): Boolean {
		// Matches any email that contains the placeholder domain createPhantomAccount uses for the
		// accounts it generates.
		return "@placeholder.email" in email
	}

	val isPhantomAccount: Boolean
		get() = isLoggedIn && userSession?.let { it.user.isPhantomAccount() } == true

	val isSuperCreator: Boolean
		get() = true

	/**
	 * True when the signed-in account has a paid (non-FREE) subscription.
	 */
	val isPlusUser: Boolean
		get() = userSession?.let { it.subscriptionType != SubscriptionType.FREE } == true

	/**
	 * Without a signed-in session the app runs on the anonymous state in AnonymousUtil.
	 */
	val isAnonymousSession: Boolean
		get() = !isLoggedIn


	val screenRecordingParams: ScreenRecordParams
		get() {
			// With the debug tweak on, every value comes from the tweaks, and each cast needs an
			// Int or Float value or it throws. Otherwise the session's params are used, or
			// defaults when there is no session or no params.
			return when (DebugTweaks.UseScreenRecordParamTweak.tweak.getBoolValue()) {
				true -> {
					ScreenRecordParams(
						framerate = DebugTweaks.ScreenRecordFramerate.tweak.value as Int,
						bitrate = DebugTweaks.ScreenRecordBitrate.tweak.value as Int,
						keyframeInterval = DebugTweaks.ScreenRecordKeyframeInterval.tweak.value as Int,
						highEndResScalar = DebugTweaks.ScreenRecordHighEndResScalar.tweak.value as Float,
						lowEndResScalar = DebugTweaks.ScreenRecordLowEndResScalar.tweak.value as Float,
						targetFrameRate = DebugTweaks.TargetFrameRate.tweak.value as Int
					)
				}

				else -> {
					userSession?.screenRecordParams ?: ScreenRecordParams()
				}
			}

		}

	val sharedAppPreferences = GlobalEncryptedSharedPreferences()
	val offlineHelper = OfflineHelper()

	val subscriptionService: SubscriptionService = GooglePlaySubscriptionService()

	/**
	 * Runs on first access to this object. A readable stored auth model becomes the session, and
	 * through the setter that also fetches metadata.
	 */
	init {
		val storedSession = getStoredUserAuth()
		storedSession?.let { userSession = UserSession(it) }
	}

	fun createUserSession(
		userAuthModel: UserAuthModel,
		isOnboardingSession: Boolean = false,
		callback: ((success: Boolean) -> Unit)? = null
	) {

		// The session is assigned before the onboarding flag and the auth update, so the metadata
		// fetch from the setter starts first. The callback reports the result of
		// updateUserAuthAndNotify.
		userSession = UserSession(userAuthModel)
		userSession?.isOnboardingSession = isOnboardingSession
		subscriptionService.getOffers()
		userSession?.updateUserAuthAndNotify(userAuthModel) {
			callback?.invoke(it)
		}
	}

	fun fetchRewards() {
		userSession?.fetchRewards()
	}

	fun logout() {

		if (userSession == null) {
			return
		}

		// perform cleanup
		userSession?.logout {}

		// reset session
		userSession = null

		// The session's own logout is not awaited, so its cleanup may still run after the session
		// has been cleared and navigation has logged out.
		NavigationManager.logout()
	}

	fun switchUserAccount(userAuth: UserAuthModel, callback: ((success: Boolean) -> Unit)? = null) {
		// The new session is created only inside the old session's logout callback. With no
		// current session, the safe call skips everything and callback is never invoked.
		userSession?.logout {
			userSession = null

			ioScope.launch {
				createUserSession(userAuth, false) {
					callback?.invoke(it)
				}
			}
		}
	}

	/** Fix for legacy data **/
	private fun convertFromLegacy(userAuth: UserAuthModel) {
		// Builds the account from the first associated account whose role is OWNER, copying
		// subscription, promo opt-in and token balance from the user. If there is no such account,
		// the model is left as it was; otherwise any existing account is replaced.
		val associatedAccount =
			userAuth.user.associatedAccounts?.firstOrNull { it.role == RoleType.OWNER.name }
				?: return

		userAuth.account = Account(
			id = associatedAccount.id,
			image = null,
			role = associatedAccount.role,
			children = associatedAccount.children,
			subscription = userAuth.user.subscription,
			promoOptIn = userAuth.user.promoOptIn,
			promoCompleted = false,
			tokenBalance = userAuth.user.tokenBalance
		)
	}

	private fun getStoredUserAuth(): UserAuthModel? {

		// Any exception while reading or converting the stored model is logged and treated as
		// having no stored session.
		return try {
			sharedAppPreferences.userAuthModel?.let { userAuthModel ->
				convertFromLegacy(userAuthModel)

				return@let userAuthModel

			} ?: let {
				null
			}
		} catch (e: Exception) {
			Timber.e(e)
			null
		}
	}


	/**
	 * Utils
	 */
	fun clearCache() {
		// Memory caches are cleared on the calling thread. Glide's disk cache is cleared on
		// ioScope, and only after that does the activity exit, 200 ms after control reaches the
		// main thread.
		MomentUtil.clearCache()

		userSession?.clearCache()

		// Wipe glide caches
		val appContext = OkPlayApplication.applicationContext()

		Glide.get(appContext).clearMemory()

		ioScope.launch {
			Glide.get(appContext).clearDiskCache()

			mainScope.launch {
				Handler(Looper.getMainLooper())
					.postDelayed({
						// Exit the current activity after a short delay
						NavigationManager.exitActivity()
					}, 200)
			}
		}
	}

	fun clearAllCache() {
		// Preferences are wiped before clearCache runs, and its delayed activity exit then follows
		// as usual.
		userSession?.sharedUserPreferences?.clearAll()
		clearCache()
	}

	/**
	 * Deletes avatars from all profiles of the account
	 */
	fun deleteAccountAvatars() {
		// Sends one independent request per child, with no completion. A child with a null id gets
		// null path parameters. Each parsable answer triggers its own refreshUserData, so several
		// children mean several refreshes.
		userSession?.children?.forEach { child ->
			val endPoint = EndPoint.DeleteAvatars
			val pathParams = child.id?.let { listOf(it) }
			try {
				val request = Request.Builder()
					.method(endPoint.method.name, endPoint.requestBody(null))
					.url(endPoint.url(pathParams, null))
					.build()
				FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
					override fun onFailure(call: Call, e: IOException) {
						if (ConnectivityChecker.isOnline()) {
							NavigationManager.presentApiNotReachablePopup()
						}
					}

					override fun onResponse(call: Call, response: Response) {
						response.use {
							if (response.isSuccessful) {
								val responseBody = response.body
								if (responseBody != null) {
									NavigationManager.apiNotReachablePopup?.hidePopup()

									if (Child::class.java == Void::class.java) {
										return
									}

									val parsedData =
										MoshiInstance()
											.adapter<Child>(Child::class.java)
											.lenient()
											.fromJsonOrNull(responseBody)

									if (parsedData != null) {
										userSession?.refreshUserData()
									}
								}
							} else {
								OKApi.parseErrorMessage(response)
							}
						}
					}
				})
			} catch (e: Exception) {
				Timber.e(e)
			}
		}
	}

	fun createPhantomAccount(completion: (success: Boolean) -> Unit) {
		// Name and password are fresh random UUIDs. The email reuses the name, so isPhantomAccount
		// can recognise the account later.
		val randomUsername = UUID.randomUUID().toString()
		val randomEmail = "$randomUsername@placeholder.email"
		val randomPassword = UUID.randomUUID().toString()

		val data = RegisterNewUser(
			name = randomUsername,
			email = randomEmail,
			password = randomPassword,
			analytics = mutableMapOf()
		)

		val endPoint = EndPoint.Register
		try {
			val request = Request.Builder()
				.method(endPoint.method.name, endPoint.requestBody(data))
				.url(endPoint.url(null, null))
				.build()
			FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
				override fun onFailure(call: Call, e: IOException) {
					if (ConnectivityChecker.isOnline()) {
						NavigationManager.presentApiNotReachablePopup()
					}

					completion(false)
				}

				override fun onResponse(call: Call, response: Response) {
					response.use {
						if (response.isSuccessful) {
							val responseBody = response.body
							if (responseBody != null) {
								NavigationManager.apiNotReachablePopup?.hidePopup()

								if (UserAuthModel::class.java == Void::class.java) {
									completion(false)
									return
								}

								val parsedData =
									MoshiInstance().adapter<UserAuthModel>(UserAuthModel::class.java)
										.lenient()
										.fromJsonOrNull(responseBody)

								// completion(true) runs right after createUserSession starts,
								// without waiting for its auth update to finish.
								parsedData?.let {
									createUserSession(userAuthModel = it, isOnboardingSession = true)
									completion(true)
								} ?: let {
									completion(false)
								}
							} else {
								completion(false)
							}
						} else {
							OKApi.parseErrorMessage(response)
							completion(false)
						}
					}
				}
			})
		} catch (e: Exception) {
			completion(false)
			Timber.e(e)
		}
	}
}
