package com.selnevel.okplay.ui.login

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.models.user.LoginData
import com.selnevel.okplay.data.models.user.PasswordResetRequest
import com.selnevel.okplay.data.models.user.RegisterNewUser
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.usersession.UserSessionManager
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.util.UUID

/** Accounts and mails of the API server, made through the app's own endpoints and client. */
object ServerAccounts {

    fun newEmail() = "parent-${UUID.randomUUID().toString().take(8)}@mail.example"

    /** Registers an email/password account, with no session on the device (so no anonymous account is upgraded). */
    fun register(email: String, password: String): UserAuthModel {
        UserSessionManager.userSession = null
        return send(EndPoint.Register, RegisterNewUser("Pat", email, password, null, null))!!
            .let { MoshiInstance().adapter(UserAuthModel::class.java).fromJson(it)!! }
    }

    /** Logs in through the API (POST /login) and gives the server's answer. */
    fun logIn(email: String, password: String): UserAuthModel =
        MoshiInstance().adapter(UserAuthModel::class.java).fromJson(send(EndPoint.Login, LoginData(email, password))!!)!!

    /**
     * A stored session of a new email/password account, as the app keeps it after a log-in; with [termsAccepted]
     * the account has accepted the terms first (PUT /profile/terms), else the server marks them unaccepted.
     */
    fun storedSession(email: String, password: String, termsAccepted: Boolean): UserAuthModel {
        val auth = register(email, password)
        if (termsAccepted) send(EndPoint.ProfileAcceptTerms, null, auth.auth.access_token)
        return logIn(email, password).also { UserSessionManager.createUserSession(it); TestHost.settle(1000) }
    }

    /** Asks for the password-reset mail and gives the link it names with [prefix] (`okplay://login?token=` or `okplay://reset_password/`). */
    fun mailedLink(email: String, prefix: String): String =
        mailDuring(email) { send(EndPoint.PasswordResetRequest, PasswordResetRequest(email)) }
            .let { Regex(Regex.escape(prefix) + "[^\\s]+").find(it)!!.value }

    /** Runs [block] and gives the last mail the server printed to [email] meanwhile (`MAIL to <email>: <text>`). */
    fun mailDuring(email: String, block: () -> Unit): String = printedDuring(block).last { it.startsWith("MAIL to $email:") }

    /** Runs [block] and gives the lines the server printed meanwhile: its mails and its request log (`POST /logout -> 200`). */
    fun printedDuring(block: () -> Unit): List<String> {
        val out = System.out
        val seen = ByteArrayOutputStream()
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { out.write(b); synchronized(seen) { seen.write(b) } }
        }, true))
        try { block() } finally { System.setOut(out) }
        return synchronized(seen) { seen.toString() }.lines()
    }

    private fun send(endPoint: EndPoint, body: Any?, bearer: String? = null): String? =
        OKApi.client.newCall(Request.Builder().method(endPoint.method.name, endPoint.requestBody(body)).url(endPoint.url(null, null))
            .apply { bearer?.let { header("Authorization", "Bearer $it") } }.build())
            .execute().use { if (it.isSuccessful) it.body?.string() else error("${endPoint.name}: ${it.code}") }
}
