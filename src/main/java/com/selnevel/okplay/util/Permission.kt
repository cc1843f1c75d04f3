/*
 * Pairs each runtime permission the app asks for with its manifest permission string, a distinct
 * request code and a string resource used as its label, and reports whether the permission is
 * currently granted.
 */
package com.selnevel.okplay.util

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R

enum class Permission(val permission: String, val requestCode: Int, val idString: Int) {
    WriteExternalStorage("android.permission.WRITE_EXTERNAL_STORAGE", 101, R.string.permission_write_external_storage),
    Camera("android.permission.CAMERA", 102, R.string.permission_camera),
    Microphone("android.permission.RECORD_AUDIO", 103, R.string.permission_microphone);

    val hasPermission: Boolean
        get() {
            // External storage writes are treated as always allowed from Android Q onwards
            if (this == WriteExternalStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return true
            }
            // Uses the application context, so the getter works without an activity and is
            // re-evaluated on every read.
            return ContextCompat.checkSelfPermission(
                    OkPlayApplication.applicationContext(),
                    permission
            ) == PackageManager.PERMISSION_GRANTED
        }
}
