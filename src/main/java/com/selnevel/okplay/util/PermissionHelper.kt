/*
 * Runs runtime permission requests with a callback. requestPermissionsIfNeeded asks only for
 * permissions not yet granted and keeps the callback in a shared map under a request code.
 * onRequestPermissionsResult must receive the activity's permission result, and it then runs and
 * removes that callback. A separate dialog lists what is still missing and can open the app's
 * settings screen.
 */
package com.selnevel.okplay.util

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.selnevel.okplay.R
import com.selnevel.okplay.ui.NavigationManager

object PermissionHelper {
    private val postPermissionBlocks = mutableMapOf<Int, (Boolean) -> Unit>()

    fun hasPermissions(permissions: List<Permission>): Boolean {
        return permissions.none { !it.hasPermission }
    }

    private fun requestPermissions(
            activity: Activity,
            permissions: List<Permission>,
            block: (Boolean) -> Unit
    ) {
        // The first permission's code stands for the whole batch, so a later request with the same
        // first permission replaces a callback that is still pending; the only caller passes a
        // non-empty list, so first() cannot throw.
        val requestCode = permissions.first().requestCode
        postPermissionBlocks[requestCode] = block
        val permissionStrings = permissions.map { it.permission }.toTypedArray()
        ActivityCompat.requestPermissions(
                activity,
                permissionStrings,
                requestCode
        )
    }

    fun requestPermissionsIfNeeded(
        activity: Activity,
        permissions: List<Permission>,
        block: (Boolean) -> Unit
    ) {
        // For example, with Camera already granted, [Camera, Microphone] requests only Microphone
        // under code 103; if nothing is missing, the callback gets true at once and no request is
        // made.
        val missingPermissions = permissions.filter { !it.hasPermission }
        if (missingPermissions.isNotEmpty()) {
            requestPermissions(activity, missingPermissions, block)
        } else {
            block(true)
        }
    }

    fun displayMissingPermissionsDialog(
            permissions: List<Permission>,
            complete: () -> Unit
    ) {
        val missingPermissions = permissions.filter { !it.hasPermission }
        val msgString = missingPermissions.map {
            ResourceUtil.getString(it.idString)
        }.joinToString("\n")
        NavigationManager.showDialog(
                ResourceUtil.getString(R.string.permission_missing_title),
                ResourceUtil.getString(R.string.permission_missing_message, msgString),
                ResourceUtil.getString(R.string.permission_go_to_settings),
                ResourceUtil.getString(R.string.ok)
        ) { buttonClicked: Int ->
            if (buttonClicked == DialogInterface.BUTTON_POSITIVE) {
                // Settings open only when the home fragment still has a context; complete() runs
                // for every button either way.
                val context = NavigationManager.homeFragment?.get()?.context
                if (context != null) {
                    openAppDetailsSettings(context)
                }
            }
            complete()
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        val block = postPermissionBlocks[requestCode]
        if (null != block) {
            // Counts as granted only when every requested permission was granted; an empty result
            // array (a cancelled request) reports false.
            val permissionsGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            block(permissionsGranted)
            // Because the entry is removed, a repeated result for the same code is ignored.
            postPermissionBlocks.remove(requestCode)
        }
    }
}
