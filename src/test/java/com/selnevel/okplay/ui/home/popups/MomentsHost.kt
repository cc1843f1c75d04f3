package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.usersession.UserSessionManager
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

/** What the moment tests share: a session on home and the API server's side of moments. */
object MomentsHost {

    private val base get() = System.getProperty("okplay.api.url")

    /**
     * Launches home for a new account (made as on a new install, where no session signs the
     * request), [verified] or not; [before] runs just before the launch.
     */
    fun launch(verified: Boolean = false, before: () -> Unit = {}): MainActivity {
        UserSessionManager.userSession = null
        UserSessionManager.createPhantomAccount {}
        TestHost.settle(2000)
        if (verified) verify()
        before()
        return TestHost.launch()
    }

    /** The parent follows the link of the account's verification email (the server prints its mails), and the app learns of it. */
    fun verify() {
        val out = System.out
        val mails = ByteArrayOutputStream()
        System.setOut(PrintStream(mails, true))
        try { call("PUT", "/profile/verify") } finally { System.setOut(out) }
        val link = Regex("http\\S+/verify_email/\\S+").find(mails.toString())!!.value
        OkHttpClient().newCall(Request.Builder().url(link).build()).execute().close()
        UserSessionManager.userSession!!.refreshUserData()
        TestHost.settle(1000)
    }

    /** Another family's account, registered without the app: its access token and its child. */
    fun register(): Pair<String, JSONObject> {
        val body = JSONObject().put("email", "family${Random.nextInt(1_000_000)}@example.com").put("password", "secret1")
        val auth = OkHttpClient().newCall(Request.Builder().url("$base/register")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()) }
        return auth.getJSONObject("auth").getString("access_token") to auth.getJSONArray("children").getJSONObject(0)
    }

    fun settle(millis: Long = 1500) = TestHost.settle(millis)

    /** Calls the API server with the signed-in app's credentials (or [token]'s) and gives the JSON answer. */
    fun call(method: String, path: String, body: Any? = null, token: String? = null): JSONObject {
        val content = when (body) {
            null -> if (method == "GET" || method == "DELETE") null else ByteArray(0).toRequestBody()
            is ByteArray -> body.toRequestBody("application/octet-stream".toMediaType())
            else -> body.toString().toRequestBody("application/json".toMediaType())
        }
        val request = Request.Builder().url(base + path).method(method, content)
        val client = if (token == null) OKApi.client else OkHttpClient().also { request.header("Authorization", "Bearer $token") }
        return client.newCall(request.build()).execute().use { JSONObject(it.body!!.string().ifEmpty { "{}" }) }
    }

    /** A finished video moment on the server, as the app uploads one: AES media and thumbnail, and a zipped bundle. */
    class Recording(val media: ByteArray = Random.nextBytes(3000), val bundleFile: ByteArray = Random.nextBytes(200), val thumbnail: ByteArray = Random.nextBytes(500)) {
        val key = Random.nextBytes(32)
        val vector = Random.nextBytes(16)
        val keyText: String = Base64.getEncoder().encodeToString(key)
        val ivText: String = Base64.getEncoder().encodeToString(vector)

        fun encrypt(bytes: ByteArray): ByteArray = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(vector)) }.doFinal(bytes)

        /** The bundle zip, protected with the moment's password (key then IV). */
        fun bundle(): ByteArray = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out, (keyText + ivText).toCharArray()).use { zip ->
                zip.putNextEntry(ZipParameters().apply {
                    fileNameInZip = "scene.json"; isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES
                })
                zip.write(bundleFile)
                zip.closeEntry()
            }
        }.toByteArray()

        /** Creates the moment of [moduleId] for the account of [token] and gives its id. */
        fun upload(moduleId: String, token: String? = null): String {
            val moment = call("POST", "/moments", JSONObject().put("moduleId", moduleId).put("mediaType", "VIDEO")
                .put("encryptionKey", keyText).put("encryptionIv", ivText).put("duration", 3.0), token)
            val id = moment.getString("id")
            for ((type, bytes) in listOf("media" to encrypt(media), "thumbnail" to encrypt(thumbnail), "bundle" to bundle())) {
                call("PUT", "/uploads/$id/$type", bytes, token)
                call("PUT", "/moments/$id/$type", null, token)
            }
            return id
        }
    }
}
