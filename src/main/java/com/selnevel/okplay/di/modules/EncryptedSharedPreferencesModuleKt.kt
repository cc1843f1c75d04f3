/*
 * Provides encrypted string storage through Koin. A single named preferences instance is created
 * on first use, and two factories take parameters to save or read values against it. Keys and
 * values are encrypted under a master key.
 */
package com.selnevel.okplay.di.modules

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

var encryptedSharedPreferencesModule = module {
    single(named("securePrefs")) { provideEncryptedSharedPreferences(androidContext()) }
    // The parameters are destructured in order, so callers must pass the key before the value.
    // Resolving this factory performs the save.
    factory { (key: String, value: String) -> saveValueToEncryptedSharedPreferences(key, value, get(named("securePrefs"))) }
    factory { (key: String) -> getEncryptedValue(get(named("securePrefs")), key) }
}

fun provideEncryptedSharedPreferences(context: Context): EncryptedSharedPreferences {
    val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    return EncryptedSharedPreferences.create(
        context,
        "DreamPrefFilename",
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    ) as EncryptedSharedPreferences
}

fun saveValueToEncryptedSharedPreferences(
    valueToStoreKey: String,
    value: String,
    encryptedSharedPreferences: EncryptedSharedPreferences
) {
    encryptedSharedPreferences.edit().putString(valueToStoreKey, value).apply()
}

fun getEncryptedValue(
    encryptedSharedPreferences: EncryptedSharedPreferences,
    valueKey: String
): String? {
    // A missing key returns the given default instead of null, even though the return type allows
    // null.
    return encryptedSharedPreferences.getString(valueKey, "")
}
