/*
 * Plays a moment whose asset is a bundle by handing it to the shared Unity manager instead of
 * rendering it here. Starting playback registers this player on the manager's notifier. It then
 * loads a ModulePlayInfo on the main scope, built either from an explicit path or, after a
 * download, from the moment's bundle folder. Unity notifications report readiness, which shows the
 * Unity view, and elapsed time, which drives progress and chapter seeking. Pause, resume and seeks
 * go out as Unity actions, and stop unregisters the listener and detaches the player.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.widget.FrameLayout
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.PlaybackMode
import com.selnevel.okplay.data.models.content.UnityAction
import com.selnevel.okplay.data.models.content.UnityCommand
import com.selnevel.okplay.data.models.content.UnityNotification
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.UnityManagerNotification
import com.selnevel.okplay.util.bundleFolder
import com.selnevel.okplay.util.mainScope
import kotlinx.coroutines.launch

class UnityMomentPlayer : MomentPlayer() {
    /**
     * Elapsed time in milliseconds, as last reported by Unity; reset to 0 whenever a load is
     * launched.
     */
    private var elapsedTimeMs = 0f
    override fun getDurationMs(): Float = this.moment?.duration?.times(1000f) ?: 0f
    /**
     * A fraction of the duration, e.g. 5000 ms elapsed of a 20 s moment gives 0.25. With no moment
     * the duration is 0, so the float division gives NaN or infinity instead of throwing.
     */
    override fun getProgress(): Float = this.elapsedTimeMs / this.getDurationMs()

    override fun getAssetType() = MomentAssetType.BUNDLE

    private var playInfo: ModulePlayInfo? = null

    private fun handleCommand(command: UnityNotification) {
        when (command.action) {
            UnityCommand.moduleReady -> {
                this.delegate?.get()?.playerStateChanged(PlayerState.Ready)
                NavigationManager.unityManager?.unityPlayer?.setVisible(true)
            }
            UnityCommand.playbackProgress -> {
                // Unity reports seconds, so 2.5 becomes 2500 ms; missing parameters reset the
                // value to 0.
                this.elapsedTimeMs =  command.parameters?.elapsedTime?.toFloat()?.times(1000f) ?: 0f
            }
            else -> Unit
        }
    }

    private fun setupListener() {
        NavigationManager.unityManager?.notifier?.addListener(this)
    }

    override fun handleNotification(notification: Notification) {
        super.handleNotification(notification)
        // Only Unity manager notifications reach handleCommand; all others are handled by the base
        // class alone.
        if(notification is UnityManagerNotification) {
            handleCommand(notification.command)
        }
    }

    override fun play(path: String, module: Item?, frameLayout: FrameLayout?, delegate: MomentPlayerDelegate?) {
        // Registered before the load is launched so that notifications from this load, such as
        // moduleReady, reach this player.
        setupListener()
        super.play(path, module, frameLayout, delegate)
        mainScope.launch {
            this@UnityMomentPlayer.elapsedTimeMs = 0f
            val playInfo = ModulePlayInfo(module, EventsManager.EntryPoint.Moments, null, path, PlaybackMode.Moment)
            NavigationManager.unityManager?.load(playInfo.getLoadData(), frameLayout)
            this@UnityMomentPlayer.playInfo = playInfo
        }
    }

    override fun playMoment(moment: Moment, frameLayout: FrameLayout?, delegate: MomentPlayerDelegate?, entryPoint: EventsManager.EntryPoint?) {
        setupListener()
        super.playMoment(moment, frameLayout, delegate, entryPoint)
    }

    override fun didFinishDownloading() {
        super.didFinishDownloading()
        // Once the bundle is on disk, it is loaded from the moment's bundle folder.
        play()
    }

    private fun play() {
        // Nothing is loaded when the moment has no module.
        this.moment?.module?.let { module ->
            mainScope.launch {
                this@UnityMomentPlayer.elapsedTimeMs = 0f
                val playInfo = ModulePlayInfo(module, EventsManager.EntryPoint.Moments, null, this@UnityMomentPlayer.moment?.bundleFolder()?.absolutePath, PlaybackMode.Moment)
                NavigationManager.unityManager?.load(playInfo.getLoadData(), frameLayout)
                this@UnityMomentPlayer.playInfo = playInfo
            }
        }
    }

    override fun pause() {
        NavigationManager.unityManager?.sendAction(UnityAction.PauseActivity)
    }

    override fun resume() {
        NavigationManager.unityManager?.sendAction(UnityAction.ResumeActivity)
    }

    override fun seekTo(chapter: Int) {
        NavigationManager.unityManager?.sendAction(UnityAction.SelectStoryChapter, null, mapOf("index" to chapter))
    }

    override fun seekLeft(segments: List<Float>) {
        // Chooses the last chapter timestamp, in seconds, before the current position; with
        // timestamps [0, 10, 20] at 15 s this gives index 1. No earlier chapter gives -1, and
        // nothing is sent.
        this.timestamps?.indexOfLast { it < elapsedTimeMs / 1000f }?.also { index ->
            if(index > -1) {
                NavigationManager.unityManager?.sendAction(UnityAction.SelectStoryChapter, null, mapOf("index" to index))
            }
        }
    }

    override fun seekRight(segments: List<Float>) {
        // Chooses the first timestamp after the current position; with timestamps [0, 10, 20] at
        // 15 s this gives index 2.
        this.timestamps?.indexOfFirst{ it > elapsedTimeMs / 1000f }?.also { index ->
            if(index > -1) {
                NavigationManager.unityManager?.sendAction(UnityAction.SelectStoryChapter, null, mapOf("index" to index))
            }
        }
    }

    override fun stop(forced: Boolean) {
        super.stop(forced)
        // Removing the listener stops later Unity notifications from changing this player's state
        // after it has stopped.
        NavigationManager.unityManager?.notifier?.removeListener(this)
        NavigationManager.unityManager?.detachUnityPlayer(this.frameLayout, forced)
    }
}
