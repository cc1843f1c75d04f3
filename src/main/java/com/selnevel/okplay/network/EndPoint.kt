/*
 * Maps each server call to a relative path and HTTP method, and builds both the absolute URL and
 * the OkHttp request body for it. url() fills brace placeholders by position and prefixes
 * OKApi.baseApiUrl as read at call time. Only when a query map is given does it parse the result
 * with HttpUrl to append parameters. requestBody() picks the body from the payload's runtime type:
 * a File or Bitmap becomes a one-part multipart form, anything else becomes Gson JSON, and a null
 * payload is handled by method.
 */
package com.selnevel.okplay.network

import android.graphics.Bitmap
import com.google.gson.Gson
import com.selnevel.okplay.network.RequestMethod.*
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each constant pairs a path relative to OKApi.baseApiUrl with its HTTP method, which is GET
 * when omitted. url() fills the placeholders in braces.
 */
enum class EndPoint(val path: String, val method: RequestMethod = GET) {
    // Account
    Login("/login", POST),
    Logout("/logout", POST),
    Register("/register", POST),
    UserAuth("/oauth/access_token", POST),
    PasswordResetRequest("/password_reset", POST),
    PasswordReset("/password_reset", PUT),
    UpdateAccountSettings("/accounts" , PATCH),
    Redeem("/accounts/redeem", POST),
    Offers("/offers", GET),
    VerifySubscription("/accounts/subscription", PUT),
    RestoreSubscription("/accounts/restore", PUT),
    Metadata("/metadata", GET),
    DeleteProfile("/profile", DELETE),
    ProfileUpdate("/profile", PATCH),
    ProfileAcceptTerms("/profile/terms", PUT),
    ProfileRequestVerificationEmail("/profile/verify", PUT),
    DeleteAvatars("/avatars/{id}", DELETE),
    ChildCreate("/accounts/children", POST),
    ChildDelete("/accounts/children/{child_id}", DELETE),
    ChildUploadAvatar("/accounts/children/{child_id}/avatar", PUT),
    ChildUpdate("/accounts/children/{child_id}", PATCH),
    RandomChildNickname("/children/nickname", GET),

    // Discover
    PlayFeed("/discover/play"),
    ExploreFeed("/discover/explore"),
    ProfileFeed("/discover/profiles/{child_id}"),
    ProgramsFeed("/discover/programs"),
    ArticlesFeed("/discover/articles"),
    Article("/articles/{article_id}"),
    Program("/discover/program/{program_id}"),
    Activity("/activities/{activity_id}"),
    InboxFeed("/discover/inbox"),

    // Module
    Module("/modules/{module_id}"),
    ModuleReward("/modules/{module_id}/reward", GET),
    Favorite("/modules/{module_id}/favorite", PUT),
    UnFavorite("/modules/{module_id}/favorite", DELETE),
    /**
     * The fixed limit=2 query is part of the path, so parameters from queryMap are appended after
     * it when url() reparses the string.
     */
    Recommendations("/recommendations/modules/{module_id}/similar?limit=2"),

    // Play Sessions
    PostPlaySession("/play_sessions/{module_id}", POST),

    // Moments
    Moments("/moments", GET),
    Moment("/moments/{moment_id}", GET),
    MomentCreate("/moments", POST),
    MomentCommit("/moments/{moment_id}/{type}", PUT),
    MomentsError("/moments/errors", GET),
    MomentDelete("/moments/{moment_id}", DELETE),
    SubmitMoment("/shared_moments/{id}", POST),
    ApproveMoment("/shared_moments/{id}", PUT),
    RejectMoment("/shared_moments/{id}", DELETE),
    FlagMoment("/shared_moments/{id}/flag", PUT),
    ToggleMomentPrivacy("/shared_moments/{id}/private", PUT),
    SharedMoments("/shared_moments", GET),
    SharedMoment("/shared_moments/{moment_id}", GET),
    ModuleExplore("/modules/{id}/moments", GET),

    // Video
    Watch("/watch", GET),
    Video("/videos/{video_id}", GET),

    Rewards("/rewards", GET),
    /**
     * These three take their whole path from the first path value, so Get.url(listOf("/rewards"))
     * yields the base URL plus /rewards; without path values the literal {path_value} stays in the
     * URL.
     */
    Get("{path_value}", GET),
    Post("{path_value}", POST),
    Put("{path_value}", PUT);

    fun url(pathValues: List<String>? = null,
            queryMap: Map<String, String>? = null
    ) : String {
        // Replace path values. This assumes users provide pathValues in the order they are placed
        // in the endpoint.
        var endpoint = this.path
        if (pathValues != null) {
            var pathNum = 0
            // Each brace-delimited placeholder takes the next value in turn, unencoded:
            // MomentCommit with ["42", "photo"] gives /moments/42/photo. Fewer values than
            // placeholders throws IndexOutOfBoundsException, and extra values are ignored.
            endpoint = "[{][^}]+[}]".toRegex().replace(endpoint, { pathValues[pathNum++] })
        }

        // Add query params.
        var urlString = OKApi.baseApiUrl + endpoint
        if (queryMap != null) {
            // toHttpUrl throws IllegalArgumentException when the joined string is not a valid http
            // or https URL; without a query map the string is returned unchecked.
            val url = urlString.toHttpUrl()
            val newUrl = url.newBuilder()

            for (param in queryMap) {
                newUrl.addQueryParameter(param.key, param.value)
            }

            urlString = newUrl.build().toString()
        }

        return urlString
    }

    fun requestBody(data: Any?) : RequestBody? {
        // Without data, POST, PUT and PATCH get an empty body and other methods get none.

        if (data == null) {
            when(method) {
                // OkHttp refuses a null body for these methods when a request is built, so a
                // zero-length body is sent instead.
                POST, PUT, PATCH -> return ByteArray(0).toRequestBody()
                else -> {}
            }
            return null
        }

        return when(data) {
            is File -> {
                val requestFile = data.asRequestBody("image/*".toMediaTypeOrNull())

                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", data.name, requestFile)
                    .build()
            }
            is Bitmap -> {
                val bitMapStream = ByteArrayOutputStream()
                // The bytes are copied out before the stream is closed, so closing it does not
                // affect the part.
                data.compress(Bitmap.CompressFormat.JPEG, 100, bitMapStream)
                val byteArray = bitMapStream.toByteArray()
                val requestFile = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
                bitMapStream.flush()
                bitMapStream.close()

                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "avatar.jpeg", requestFile)
                    .build()
            } else -> {
                // Every other payload, including a String, goes through Gson, so a String arrives
                // as a quoted JSON string rather than raw text.
                val dataJSON = Gson().toJson(data)
                dataJSON.toRequestBody("application/json; charset=utf-8".toMediaType())
            }
        }
    }
}
