package ai.literal.core.client.base

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import okhttp3.Interceptor
import okhttp3.Response

typealias AppProvidedNetworkInterceptor = Interceptor

/**
 * Every property is a val, so a config cannot change after it is built; changes go through
 * Builder.
 */
class LiteratorConfig(
    val insightsViaTouchEvent: Boolean,
    @DrawableRes val notificationIconRes: Int,
    val buildIdentifier: String?,
    val useDeviceAsBuildIdentifier: Boolean
) {
    /**
     * Defaults are touch insights on, notification icon -1 (which no generated resource id takes),
     * no custom build identifier and device naming off. useDeviceAsBuildIdentifier only ever sets
     * its flag to true.
     */
    class Builder(
        var insightsViaTouchEvent: Boolean = true,
        @DrawableRes var notificationIconRes: Int = -1,
        var buildIdentifier: String? = null,
        var useDeviceAsBuildIdentifier: Boolean = false
    ) {
        /**
         * Deprecated.
         *
         * @param enable , TRUE will track touch events as insights, FALSE won't.
         */
        @Deprecated("This method is no longer used and will be removed in a subsequent version.")
        fun insightsViaTouchEvent(enable: Boolean) = apply { this.insightsViaTouchEvent = enable }

        /**
         * The icon to be used in posting a foreground service notification.
         * This icon better be the app's launcher icon, but locally-sourced!
         *
         * @param drawableRes, the drawable resource to be used for the notification
         */
        fun notificationIcon(@DrawableRes drawableRes: Int) =
            apply { this.notificationIconRes = drawableRes }

        /**
         * Use this function to set a custom build identifier.
         */
        fun customBuildIdentifier(buildIdentifier: String?) = apply { this.buildIdentifier = buildIdentifier }

        /**
         * Use this function if you want to use device name as the Build Identifier
         */
        fun useDeviceAsBuildIdentifier() = apply { this.useDeviceAsBuildIdentifier = true }

        /**
         * Copies the builder's current values, so the builder can be changed and built again
         * without altering configs already returned.
         */
        fun build(): LiteratorConfig = LiteratorConfig(
            insightsViaTouchEvent = insightsViaTouchEvent,
            notificationIconRes = notificationIconRes,
            buildIdentifier = buildIdentifier,
            useDeviceAsBuildIdentifier = useDeviceAsBuildIdentifier
        )
    }

    companion object {
        /**
         * @return new instance of [Builder]
         */
        @JvmStatic
        fun builder() = Builder()

        /**
         * The default config.
         */
        @JvmStatic
        fun defaultConfig(): LiteratorConfig = builder().build()

        /**
         * Forwards the request unchanged and returns the response as is, giving tests a neutral
         * interceptor.
         */
        @JvmStatic
        @VisibleForTesting
        fun provideNetworkInterceptor(): AppProvidedNetworkInterceptor {
            return object : AppProvidedNetworkInterceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    return chain.proceed(chain.request())
                }
            }
        }
    }
}
