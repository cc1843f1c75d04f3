/*
 * Sends the account, profile and child requests of a signed-in user and applies successful answers
 * to the current session. Every method builds an OkHttp request from an EndPoint, enqueues it
 * through the Firebase performance wrapper and parses the body with a lenient Moshi adapter. A
 * transport failure shows the unreachable-API popup only while the device still reports being
 * online, and most success handlers hide that popup again. Every method except fetchMetadata ends
 * in a callback of success flag, parsed model and server error message. Only updateUserAuth moves
 * that callback onto mainScope; the others call it from the network callback. The profile helpers
 * route through updateProfile.
 */
package com.selnevel.okplay.usersession

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.MetaData
import com.selnevel.okplay.data.models.content.getScreenRecordingParams
import com.selnevel.okplay.data.models.user.Account
import com.selnevel.okplay.data.models.user.AddNewChild
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.data.models.user.RedeemCodeRequest
import com.selnevel.okplay.data.models.user.RedeemCodeResponse
import com.selnevel.okplay.data.models.user.RefreshTokenData
import com.selnevel.okplay.data.models.user.UpdateAccountSettingsRequest
import com.selnevel.okplay.data.models.user.UpdateChildModel
import com.selnevel.okplay.data.models.user.UpdateProfileEmailModel
import com.selnevel.okplay.data.models.user.UpdateProfileNameModel
import com.selnevel.okplay.data.models.user.UpdateProfilePasswordModel
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.mainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Has no fields, so calls share nothing except the session they update.
 */
class SessionApi {

    /**
     * Nothing reports back from this method. The only effect of a successful answer is storing the
     * screen-recording params derived from the metadata on the current session. If there is no
     * session, the body does not parse, or the metadata has no transcoding params, the old params
     * are kept.
     */
    fun fetchMetadata() {
        try {
            val endPoint = EndPoint.Metadata
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(null, null))
                .build()
            // The request is enqueued, so fetchMetadata returns at once and the session is updated
            // later from the OkHttp callback.
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request),
                object : Callback {
                    // The popup appears only when ConnectivityChecker still reports online. While
                    // offline, the failure passes silently.
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                // The parsed message is dropped, because there is no caller to
                                // report it to.
                                OKApi.parseErrorMessage(response)
                            } else {
                                response.body?.let {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    val model = MoshiInstance().adapter(MetaData::class.java).lenient()
                                        .fromJsonOrNull(it)
                                    model?.let { modelData ->
                                        modelData.transcodingParams
                                            ?.getScreenRecordingParams()
                                            ?.let { ScreenRecordParams ->
                                                UserSessionManager.userSession?.screenRecordParams = ScreenRecordParams
                                            }
                                    }
                                }
                            }
                        }

                    }
                }
            )
        } catch (e: Exception) {
            // Only errors thrown while building or enqueueing the request land here. Errors inside
            // the callbacks run later and are not caught by this block.
            Timber.e(e)
        }
    }

    /**
     * data is an UpdateProfileModel, or a File/Bitmap avatar that EndPoint sends as multipart.
     */
    fun updateProfile(data: Any, userResponse: (Boolean, User?, String?) -> Unit) {
        // Reports (false, null, null) on transport failure, on a null body, and on any exception
        // while building the request. A non-2xx status reports false together with the server's
        // parsed message.
        try {
            val endPoint = EndPoint.ProfileUpdate
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(data))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        userResponse(false, null, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                val errorMsg = OKApi.parseErrorMessage(response)
                                userResponse(false, null, errorMsg)
                            } else {
                                // Success is reported once a body arrives, even if it does not
                                // parse; in that case the user is null and the session is left as
                                // it was. A parsed user goes to updateUserAndNotify together with
                                // the previous user, which is read just before the call.
                                response.body?.let {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    val userData = MoshiInstance().adapter(User::class.java).lenient()
                                        .fromJsonOrNull(it)
                                    userData?.let {
                                        val oldUser = UserSessionManager.userSession?.user
                                        UserSessionManager.userSession?.updateUserAndNotify(userData, oldUser, true)
                                    }
                                    userResponse(true, userData, null)
                                } ?: userResponse(false, null, null)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            userResponse(false, null, null)
            Timber.e(e)
        }
    }

    /**
     * childModelInfo is an UpdateChildModel or an AddNewChild (name, birthday, relationship).
     */
    fun updateChildInfo(
        childId: String,
        childModelInfo: Any,
        childResponse: (Boolean, Child?, String?) -> Unit
    ) {
        try {
            val endPoint = EndPoint.ChildUpdate
            // childId is the only path parameter, and the body comes from childModelInfo.
            val urlParams: List<String> = listOf(childId)
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(childModelInfo))
                .url(endPoint.url(urlParams, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        childResponse(false, null, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                val errorMsg = OKApi.parseErrorMessage(response)
                                childResponse(false, null, errorMsg)
                            } else {
                                response.body?.let {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    val userData = MoshiInstance().adapter(Child::class.java).lenient()
                                        .fromJsonOrNull(it)
                                    // Unlike updateProfile, a body that fails to parse counts as
                                    // failure. The session's child is updated only with a parsed
                                    // Child.
                                    userData?.let {
                                        UserSessionManager.userSession?.updateChild(userData)
                                        childResponse(true, userData, null)
                                    } ?: childResponse(false, null, null)
                                } ?: childResponse(false, null, null)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            childResponse(false, null, null)
            Timber.e(e)
        }
    }

    /**
     * Sends only the new password through updateProfile, and the results come back unchanged,
     * including a null error message.
     */
    fun updatePassword(password: String, userResponse: (Boolean, User?, String?) -> Unit) =
        updateProfile(UpdateProfilePasswordModel(password), userResponse)

    /**
     * The callback's message is never null. Any null message, on success as well as on failure,
     * becomes the generic error string, so callers must check the success flag before showing it.
     */
    fun updateProfileName(name: String, userResponse: (Boolean, User?, String) -> Unit) =
        updateProfile(UpdateProfileNameModel(name)) { success, user, errorMsg ->
            userResponse(success, user, errorMsg ?: ResourceUtil.getString(R.string.generic_error_message))
        }

    /**
     * Uses the same mapping as updateProfileName: a null message, success included, turns into the
     * generic error string.
     */
    fun updateProfileEmail(email: String, userResponse: (Boolean, User?, String) -> Unit) =
        updateProfile(UpdateProfileEmailModel(email)) { success, user, errorMsg ->
            userResponse(success, user, errorMsg ?: ResourceUtil.getString(R.string.generic_error_message))
        }

    /**
     * avatar is a File or a Bitmap; it goes to PATCH /profile as the multipart part "file".
     */
    fun uploadProfileAvatar(avatar: Any, userResponse: (Boolean, User?, String?) -> Unit) =
        updateProfile(avatar, userResponse)

    /**
     * avatar is a File or a Bitmap, sent as multipart; the server answers with the updated child.
     */
    fun uploadChildAvatar(childId: String, avatar: Any, childResponse: (Boolean, Child?, String?) -> Unit) {
        // Follows the same flow as updateChildInfo against ChildUploadAvatar. A parsed Child
        // replaces the session's copy and is returned, while a missing or unparsable body reports
        // failure. addChild calls this after creating a child.
        try {
            val endPoint = EndPoint.ChildUploadAvatar
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(avatar))
                .url(endPoint.url(listOf(childId), null))
                .build()
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        childResponse(false, null, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                val errorMsg = OKApi.parseErrorMessage(response)
                                childResponse(false, null, errorMsg)
                            } else {
                                response.body?.let {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    val child = MoshiInstance().adapter(Child::class.java).lenient()
                                        .fromJsonOrNull(it)
                                    child?.let {
                                        UserSessionManager.userSession?.updateChild(child)
                                        childResponse(true, child, null)
                                    } ?: childResponse(false, null, null)
                                } ?: childResponse(false, null, null)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            childResponse(false, null, null)
            Timber.e(e)
        }
    }

    /**
     * Creates the child on the account, adds it to the session and, when an avatar (a File or a
     * Bitmap) is given, uploads it for the new child.
     */
    fun addChild(childInfo: AddNewChild, avatar: Any?, childResponse: (Boolean, Child?, String?) -> Unit) {
        try {
            val endPoint = EndPoint.ChildCreate
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(childInfo))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        childResponse(false, null, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every path, including the early returns
                        // below. Those returns leave onResponse because use and let are inline.
                        response.use {
                            if (!response.isSuccessful) {
                                // Failure reports the parsed server message. Unlike the other
                                // handlers, this one does not hide the popup on success.
                                childResponse(false, null, OKApi.parseErrorMessage(response))
                                return
                            }
                            val child = response.body?.let { MoshiInstance().adapter(Child::class.java).lenient().fromJsonOrNull(it) }
                                ?: return childResponse(false, null, null)
                            // The new child enters the session before any avatar upload, so it
                            // stays there even when the upload fails.
                            UserSessionManager.userSession?.updateChild(child)
                            // The upload's own success flag is ignored. Success is always
                            // reported, with the updated child when the upload parsed one and
                            // otherwise the created child, plus the upload's error message if it
                            // has one.
                            if (avatar != null) uploadChildAvatar(child.id, avatar) { _, updatedChild, errorMsg ->
                                childResponse(true, updatedChild ?: child, errorMsg)
                            } else childResponse(true, child, null)
                        }
                    }
                }
            )
        } catch (e: Exception) {
            childResponse(false, null, null)
            Timber.e(e)
        }
    }

    /**
     * The model type is Void?, so the model slot is always null; only the flag and the message
     * carry information.
     */
    fun deleteChild(childId: String, response: (Boolean, Void?, String?) -> Unit) {
        try {
            val endPoint = EndPoint.ChildDelete
            val urlParams = listOf(childId)
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(urlParams, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        response(false, null, null)
                    }

                    // The HTTP response is named httpResponse because response is the caller's
                    // callback here.
                    override fun onResponse(call: Call, httpResponse: Response) {
                        httpResponse.use {
                            if (!httpResponse.isSuccessful) {
                                val errorMsg = OKApi.parseErrorMessage(httpResponse)
                                response(false, null, errorMsg)
                            } else {
                                // The body carries no data, so it is not parsed
                                httpResponse.body?.let {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    // The child leaves the session only after the server answers
                                    // with a 2xx status and a body. A null body reports failure
                                    // and leaves the session unchanged.
                                    UserSessionManager.userSession?.deleteChild(childId)
                                    response(true, null, null)
                                } ?: response(false, null, null)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            response(false, null, null)
            Timber.e(e)
        }
    }

    fun redeemPromoCode(promoCode: String, promoResponse: (Boolean, RedeemCodeResponse?, String?) -> Unit){
        try {
            val endPoint = EndPoint.Redeem
            val data = RedeemCodeRequest(promoCode)
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(data))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        promoResponse(false, null, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                val errorMsg = OKApi.parseErrorMessage(response)
                                promoResponse(false, null, errorMsg)
                            } else {
                                response.body?.let {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    // This handler uses fromJson rather than fromJsonOrNull, so
                                    // parse errors are caught here. They are logged and reported
                                    // as failure, and the return leaves onResponse before any
                                    // refresh starts.
                                    val data = try {
                                        MoshiInstance().adapter(RedeemCodeResponse::class.java).lenient()
                                            .fromJson(it.string())
                                    } catch (e: Exception) {
                                        Timber.e(e)
                                        promoResponse(false, null, null)
                                        return
                                    }
                                    // Refresh user Data
                                    UserSessionManager.userSession?.refreshUserData {}
                                    UserSessionManager.userSession?.fetchRewards()
                                    // On success the server's message is passed as the third
                                    // argument, so a non-null message does not mean failure. A
                                    // JSON null body gives null data but still reports success.
                                    promoResponse(true, data, data?.message)
                                } ?: promoResponse(false, null, null)
                            }
                        }
                    }

                }
            )
        } catch (e: Exception) {
            promoResponse(false, null, null)
            Timber.e(e)
        }
    }

    fun updateUserAuth(userAuthResponse: (Boolean, UserAuthModel?, String?) -> Unit) {
        // With no stored refresh token, data is null and the request body is built from null.
        val refreshToken = UserSessionManager.userSession?.refreshToken
        // Reports on the main scope, failures included (with a null model)
        val respond = { resData: UserAuthModel?, success: Boolean, errorMsg: String? ->
            mainScope.launch {
                userAuthResponse(success, resData, errorMsg)
            }
        }
        val endPoint = EndPoint.UserAuth
        val data = refreshToken?.let { RefreshTokenData(refresh_token = it) }
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(data))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request),
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        respond(null, false, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                val errorMsg = OKApi.parseErrorMessage(response)
                                respond(null, false, errorMsg)
                            } else {
                                response.body?.let {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    val resData = MoshiInstance().adapter(UserAuthModel::class.java).lenient()
                                        .fromJsonOrNull(it)
                                    // Success is reported even when the body does not parse, with
                                    // a null model. This method does not store the model in the
                                    // session.
                                    respond(resData, true, null)
                                } ?: respond(null, false, null)
                            }
                        }
                    }

                }
            )
        } catch (e: Exception) {
            // Exceptions also go through respond, so the caller hears about them on mainScope like
            // every other outcome.
            respond(null, false, null)
            Timber.e(e)
        }
    }

    fun updateUserAccountSettings(
        updateAccountSettings: UpdateAccountSettingsRequest,
        userAccountSettingsResponse: (Boolean, Account?, String?) -> Unit
    ) {

        try {
            val endPoint = EndPoint.UpdateAccountSettings
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(updateAccountSettings))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(
                OKApi.client.newCall(request),
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        userAccountSettingsResponse(false, null, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                val errorMsg = OKApi.parseErrorMessage(response)
                                userAccountSettingsResponse(false, null, errorMsg)
                            } else {
                                response.body?.let {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    val resData = MoshiInstance().adapter(Account::class.java).lenient()
                                        .fromJsonOrNull(it)
                                    resData?.let {
                                        // The previous subscription type, promo opt-in and
                                        // skip-parental-review values are read before
                                        // updateAccountAndNotify runs and are passed to it beside
                                        // the new account.
                                        val oldSubscriptionType =
                                            UserSessionManager.userSession?.subscriptionType
                                        val oldPromoOptIn = UserSessionManager.userSession?.promoOptIn
                                        val oldSkipParentalReview =
                                            UserSessionManager.userSession?.skipParentalReview

                                        UserSessionManager.userSession?.updateAccountAndNotify(
                                            resData,
                                            oldSubscriptionType,
                                            oldPromoOptIn,
                                            oldSkipParentalReview,
                                            true
                                        )
                                    }
                                    // As in updateProfile, a body that fails to parse still
                                    // reports success, with a null account and no change to the
                                    // session.
                                    userAccountSettingsResponse(true, resData, null)
                                } ?: userAccountSettingsResponse(false, null, null)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            userAccountSettingsResponse(false, null, null)
            Timber.e(e)
        }
    }

}
