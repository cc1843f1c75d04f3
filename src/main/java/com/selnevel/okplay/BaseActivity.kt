/*
 * Relays lifecycle, memory, configuration and input callbacks to the Unity players that
 * NavigationManager's unityManager holds. Pause, resume, focus and input go to activeUnityPlayer,
 * while new intents, destroy, low memory and configuration go to unityPlayer. Both are looked up
 * again on each call, and a null manager or player skips the relay.
 */
package com.selnevel.okplay

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.RemoteConfigUtil
import com.unity3d.player.IUnityPlayerLifecycleEvents
import com.unity3d.player.UnityPlayer
import timber.log.Timber

open class BaseActivity: AppCompatActivity(), IUnityPlayerLifecycleEvents {

    private val activeUnityPlayer: UnityPlayer?
        get() {
            return NavigationManager.unityManager?.activeUnityPlayer
        }

    private val unityPlayer: UnityPlayer?
        get() {
            return NavigationManager.unityManager?.unityPlayer
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.putExtra("unity", intent.getStringExtra("unity"))
    }

    override fun onUnityPlayerUnloaded() {
        // On unload the task is moved to the background instead of finishing this Activity.
        moveTaskToBack(true)
    }

    override fun onUnityPlayerQuitted() {
        // Kills the whole app process, not just this Activity, once Unity has quit.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates getIntent first, so later reads see the new intent, and only then hands it to
        // Unity.
        setIntent(intent)
        unityPlayer?.newIntent(intent)
    }

    override fun onDestroy() {
        // A failure while destroying the player is logged and does not stop super.onDestroy from
        // running.
        try {
            unityPlayer?.destroy()
        }
        catch (e: Exception) {
            Timber.e(e)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // A remote config flag can stop pause and resume from reaching Unity, and onResume reads
        // the same flag so both stay paired.
        if (!RemoteConfigUtil.getOmitPauseResume()) activeUnityPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!RemoteConfigUtil.getOmitPauseResume()) activeUnityPlayer?.resume()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        unityPlayer?.lowMemory()
        NavigationManager.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the critical running level takes the low-memory path used by onLowMemory, and other
        // levels reach super alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            unityPlayer?.lowMemory()
            NavigationManager.onLowMemory()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        unityPlayer?.configurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        activeUnityPlayer?.windowFocusChanged(hasFocus)
    }

    @SuppressLint("MissingSuperCall")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // When a player exists, its injectEvent result is returned and super is skipped, so super
        // only runs if the player is null.
        return activeUnityPlayer?.injectEvent(event) ?: super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return activeUnityPlayer?.injectEvent(event) ?: super.onKeyDown(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return activeUnityPlayer?.injectEvent(event) ?: super.onTouchEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return activeUnityPlayer?.injectEvent(event) ?: super.onGenericMotionEvent(event)
    }
}
