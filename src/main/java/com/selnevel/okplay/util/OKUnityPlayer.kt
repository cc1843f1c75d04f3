/*
 * Moves a UnityPlayer between frames of the activity. attach puts the player into a given
 * FrameLayout, or into the activity's unity_frame when none is given, sizes it and resumes it.
 * detach pauses the player and removes it from its frame. isAttached and presentingView record
 * where the player sits, which lets attach detach first when it is switching frames.
 */
package com.selnevel.okplay.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.DebugMessage
import com.selnevel.okplay.ui.home.popups.DebugMessageCategory
import com.selnevel.okplay.ui.home.popups.DebugViewerDataSource
import com.unity3d.player.UnityPlayer

@Keep
class OKUnityPlayer constructor(private val activity: MainActivity) : UnityPlayer(activity, activity) {

    private var presentingView: FrameLayout? = null
    var isAttached: Boolean = false

    /**
     * Falls back to unity_frame when no presenting view was given; this is null if the activity
     * has no such view.
     */
    fun getUnityFrame(): FrameLayout? {
        return presentingView ?: activity.findViewById(R.id.unity_frame)
    }

    fun attach(presentingView: FrameLayout? = null) {
        if (this.isAttached) {
            // Attaching again to the same frame does nothing, while a different frame causes a
            // detach first.
            if (this.presentingView == presentingView){
                return
            }else{
                detach()
            }
        }

        this.presentingView = presentingView

        // The frame is left invisible after attaching, and setVisible(true) is needed to show it.
        getUnityFrame()?.visibility = View.INVISIBLE
        (parent as? ViewGroup)?.removeView(this)
        // On screens wider than 3:4 the player is limited to a 3:4 width and centered
        val displaySize = NavigationManager.screenSize
        val maxAspectRatio = 0.75f
        // Example: 1080x1920 gives 0.5625 and stays full width, while 2048x1536 gives about 1.33,
        // so the width becomes 1536 times 0.75, which is 1152.
        val isTooWideScreen = displaySize.x / displaySize.y.toFloat() > maxAspectRatio
        val unityFrameWidth = if (isTooWideScreen) {
            (displaySize.y * maxAspectRatio).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        getUnityFrame()?.addView(this, FrameLayout.LayoutParams(unityFrameWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        requestFocus()
        windowFocusChanged(true)
        resume()
        this.isAttached = true
        DebugViewerDataSource.append(DebugMessageCategory.UNITY, DebugMessage("UnityPlayer Attached", ""))
    }

    fun isVisible(): Boolean {
        return getUnityFrame()?.visibility == View.VISIBLE
    }

    fun setVisible(value: Boolean) {
        getUnityFrame()?.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    fun detach() {
        if (!this.isAttached) return
        pause()
        windowFocusChanged(false)
        activity.onWindowFocusChanged(true)
        // Hides unity_frame even when the player sat in a different presenting view.
        activity.findViewById<FrameLayout>(R.id.unity_frame).visibility = View.GONE
        getUnityFrame()?.visibility = View.GONE
        getUnityFrame()?.removeView(this)
        this.presentingView = null
        this.isAttached = false
        DebugViewerDataSource.append(DebugMessageCategory.UNITY, DebugMessage("UnityPlayer Detached", ""))
    }

}
