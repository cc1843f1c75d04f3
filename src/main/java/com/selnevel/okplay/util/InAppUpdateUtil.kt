/*
 * Checks Google Play for a flexible in-app update and starts the flexible update flow when one is
 * available. checkAppUpdateStatus creates the AppUpdateManager and stores it in the shared
 * appUpdateManager field, and the install listener set up by startUpdateFlow later calls
 * completeUpdate on that same field. checkUpdateStatus is set to true before a flow starts, so
 * later checks skip launching another flow while it stays true. Exceptions at each stage are
 * logged with Timber rather than thrown.
 */
package com.selnevel.okplay.util

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import timber.log.Timber

object InAppUpdateUtil {

    /**
     * Replaced on every checkAppUpdateStatus call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Guard read by checkAppUpdateStatus; once true, found updates no longer start a flow.
     */
    var checkUpdateStatus = false


    fun checkAppUpdateStatus(activity: Activity) {
        // In-App Update
        try {
            appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                try {
                    // Both conditions must hold: an update exists and Play allows the FLEXIBLE
                    // type for it. Any other availability or type is ignored.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    ) {
                        if (!checkUpdateStatus) {
                            startUpdateFlow(appUpdateInfo, activity)
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }

            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }


    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, activity: Activity) {
        try {
            checkUpdateStatus = true
            // Shows a toast for DOWNLOADED, INSTALLING and INSTALLED; other statuses, such as
            // DOWNLOADING or FAILED, fall through the when with no action.
            val listener = InstallStateUpdatedListener { state ->
                try {
                    when (state.installStatus()) {
                        InstallStatus.DOWNLOADED -> {
                          OkPlayApplication.applicationContext().toastShort(R.string.update_downloaded)
                            // In the flexible flow the downloaded update is only installed after
                            // completeUpdate, which restarts the app.
                            appUpdateManager.completeUpdate()

                        }
                        InstallStatus.INSTALLING -> {
                           OkPlayApplication.applicationContext().toastShort(R.string.update_being_installed)

                        }
                        InstallStatus.INSTALLED -> {
                            OkPlayApplication.applicationContext().toastShort(R.string.update_installed)

                        }
                    }
                    if (state
                            .installStatus() == InstallStatus.DOWNLOADED
                    ) {
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
            // Add the listener to the AppUpdateManager.
            appUpdateManager.registerListener(listener)

            // Start the update flow.
            appUpdateManager.startUpdateFlowForResult(
                    // Pass the info returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    // Or 'AppUpdateType.IMMEDIATE' for immediate updates.
                    AppUpdateType.FLEXIBLE,
                    // The current activity making the update request.
                    activity,
                    // Request code of this update request.
                    99)


        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
