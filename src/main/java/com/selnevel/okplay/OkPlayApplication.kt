package com.selnevel.okplay

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.selnevel.okplay.di.modules.dbModule
import com.selnevel.okplay.di.modules.dreamLocalRepositoryModule
import com.selnevel.okplay.di.modules.encryptedSharedPreferencesModule
import com.selnevel.okplay.di.modules.viewModelModule
import com.selnevel.okplay.util.AppsFlyerUtil
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

/**
 * Readies what the rest of the app reads before first use: Timber, Koin (the stored session is read
 * through it), Firebase (Remote Config, from the options in resources) and AppsFlyer.
 */
class OkPlayApplication : Application() {

    companion object {
        var instance: OkPlayApplication? = null

        fun applicationContext(): Context = instance!!.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(Timber.DebugTree())
        startKoin {
            // Koin 2.1's INFO logging needs an older Kotlin runtime than the app's.
            androidLogger(Level.ERROR)
            androidContext(this@OkPlayApplication)
            modules(listOf(dbModule, dreamLocalRepositoryModule, encryptedSharedPreferencesModule, viewModelModule))
        }
        FirebaseApp.initializeApp(this)
        AppsFlyerUtil.initAppsFlyerUtil(this)
    }
}
