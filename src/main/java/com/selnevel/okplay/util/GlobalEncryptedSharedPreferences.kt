/*
 * Stores and reads the user's auth model as JSON, preferring the Koin-provided
 * EncryptedSharedPreferences and falling back to plain app preferences whose values are sealed
 * with a Themis Secure Cell and Base64-encoded. userAuthModel and setUserAuthModel convert with
 * Gson and go through get and put. put runs on ioScope, so it returns before anything is written,
 * and a read right after it may not see the value yet. A debug tweak sends reads only to the
 * Themis-backed app preferences.
 */
package com.selnevel.okplay.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.cossacklabs.themis.SecureCell
import com.google.gson.Gson
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.qualifier.named
import timber.log.Timber
import java.nio.charset.StandardCharsets

class GlobalEncryptedSharedPreferences: KoinComponent {

    private val rootScope = getKoin()._scopeRegistry.rootScope

    internal val encryptedSharedPreferences by lazy {
        rootScope.get<EncryptedSharedPreferences>(named("securePrefs"))
    }

    internal val appSharedPreferences: SharedPreferences get() =
        OkPlayApplication.applicationContext().getSharedPreferences("com.dreamstudios.dreamapp.preferences", Context.MODE_PRIVATE)

    /**
     * Each entry is stored under its string value, so renaming a value orphans data already saved
     * under the old name.
     */
    enum class Key(val value: String) {
        UserAuth("user_auth");
    }

    /**
     * Null when nothing is stored under user_auth; otherwise the JSON is parsed into a new
     * UserAuthModel on each access.
     */
    val userAuthModel: UserAuthModel? get() {
        return get(Key.UserAuth)?.let {
            Gson().fromJson(it, UserAuthModel::class.java)
        }
    }

    fun setUserAuthModel(value: UserAuthModel?) {
        // Passing null removes the entry instead of storing a null.
        put(Key.UserAuth, value?.let { Gson().toJson(it) })
    }

    private fun put(key: Key, value: String?) {
        ioScope.launch {

            if (DebugTweaks.DisableEncryptedSharedPreferences.tweak.getBoolValue() == true) {
                value?.let {
                    appSharedPreferences.edit().putString(key.value, encrypt(it)).apply()
                } ?: appSharedPreferences.edit().remove(key.value)?.apply()
            }

            // Any exception from the encrypted store, including while it is first obtained lazily,
            // sends the write to the app preferences sealed with Themis, which is where get looks
            // after its own fallback.
            try {
                value?.let {
                    encryptedSharedPreferences.edit().putString(key.value, it).apply()
                } ?: encryptedSharedPreferences.edit().remove(key.value)?.apply()
            } catch (e: Exception) {

                // Fall back to the app preferences, encrypted with Themis
                value?.let {
                    appSharedPreferences.edit().putString(key.value, encrypt(it)).apply()
                } ?: appSharedPreferences.edit().remove(key.value)?.apply()
                Timber.e(e)
            }
        }
    }


    /**
     * Mirrors put: with the tweak on, only the app preferences are read and decrypted; otherwise a
     * failure of the encrypted store falls back to them.
     */
    private fun get(key: Key): String? =
        if (DebugTweaks.DisableEncryptedSharedPreferences.tweak.getBoolValue() == true) {
            appSharedPreferences.getString(key.value, null)?.let {
                decrypt(it)
            }
        }else {
            try {
                encryptedSharedPreferences.getString(key.value, null)
            } catch (e: Exception) {

                // Fall back to the app preferences, encrypted with Themis
                Timber.e(e)
                appSharedPreferences.getString(key.value, null)?.let {
                    decrypt(it)
                }
            }
        }

    /**
     * Encodes UTF-8 bytes, seals them with the Secure Cell and Base64-encodes with NO_WRAP so the
     * result is a single line; decrypt reverses these steps in the opposite order.
     */
    internal fun encrypt(value: String): String =
        Base64.encodeToString(secureCell.encrypt(value.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)

    private fun decrypt(value: String): String =
        String(secureCell.decrypt(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8)

    /**
     * A new Secure Cell is built on every access, using the string from masterKey as its
     * passphrase.
     */
    private val secureCell: SecureCell.Seal get() = SecureCell.SealWithPassphrase(masterKey, StandardCharsets.UTF_8)

    private val masterKey get() = MasterKey.Builder(OkPlayApplication.applicationContext())
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build().toString()

}
