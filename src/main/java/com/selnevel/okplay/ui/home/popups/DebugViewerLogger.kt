/*
 * Only in internal builds, each HTTP log line goes to Timber, and it is also added to the viewer's
 * API category when the debug viewer tweak is on.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.IS_INTERNAL_BUILD
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class DebugViewerLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (!IS_INTERNAL_BUILD) return

        if (DebugTweaks.ShowDebugViewer.tweak.getBoolValue() == true) {
            DebugViewerDataSource.append(
                    DebugMessageCategory.API,
                    DebugMessage(title = "", body = message)
            )
        }

        Timber.d(message)
    }
}
