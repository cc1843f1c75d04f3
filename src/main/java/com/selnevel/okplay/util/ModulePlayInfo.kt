/*
 * Holds what is needed to start a content item, or the welcome flow when item is null, and turns
 * it into a Load. getSplash and getLoadData both fall back to RemoteConfigUtil values when there
 * is no item.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.content.ActivityModule
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.Load
import com.selnevel.okplay.data.models.content.PlaybackMode
import com.selnevel.okplay.data.models.content.activityModule

/**
 * avatarMetadata and animateAvatarTransition are private and are only passed on into the Load.
 */
class ModulePlayInfo(
    val item: Item?,
    val entryPoint: EventsManager.EntryPoint,
    val entryPointMeta: EventsManager.EntryPointMeta? = null,
    val bundlePath: String? = null,
    val playbackMode: PlaybackMode = PlaybackMode.Play,
    val avatarMode: String? = null,
    val category: String? = null,
    private val avatarMetadata: String? = null,
    private val animateAvatarTransition: Boolean = false
) {

    fun getSplash(): String {
        return this.item?.splash ?: RemoteConfigUtil.getOnboardingLoadingUrl()
    }

    fun getLoadData(): Load {
            val isWelcome = this.item == null
            // A given bundlePath overrides the app's local directory as the load path.
            val localDirPath = this.bundlePath ?: OkPlayApplication.applicationContext().localDirectory().absolutePath

            val activityModules: MutableList<ActivityModule> = mutableListOf()

            if (this.item != null) {
                // A null result from activityModule adds nothing, so modules can be empty, as it
                // always is in the welcome case.
                this.item.activityModule(true)?.let { activityModules.add(it) }
            }

        // If the item has no activity or key, Kotlin's nullable toString yields the text "null" as
        // the scene name.
        val startupModuleName =
            if (isWelcome) RemoteConfigUtil.getWelcomeActivity().scene_name else this.item?.activity?.key.toString()

            return Load(
                modules = activityModules,
                sceneName = startupModuleName,
                localPath = localDirPath,
                playbackMode = this.playbackMode.value,
				avatarMode = this.avatarMode,
				avatarMetadata = this.avatarMetadata,
                category = this.category,
			animateAvatarTransition = this.animateAvatarTransition
            )
    }
}
