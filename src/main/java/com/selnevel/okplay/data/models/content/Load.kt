/*
 * Describes a scene load, with its modules, paths, playback and avatar options, child and auth
 * data, and toString renders it as JSON.
 */
package com.selnevel.okplay.data.models.content

import com.google.gson.Gson
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.cacheDirectory
import com.selnevel.okplay.util.childDirectory

/**
 * The path and auth defaults are evaluated on each construction, so auth is null when no session
 * or auth model exists at that moment.
 */
data class Load(val modules: List<ActivityModule>? = null,
                val sceneName: String? = null,
                val tempPath: String? =  OkPlayApplication.applicationContext().cacheDirectory().absolutePath,
                val localPath:String? = null,
                var localChildPath: String = OkPlayApplication.applicationContext().childDirectory().absolutePath,
                val playbackMode: Int? = null,
                val autoPlay: Boolean = false,
                @Deprecated("Use Auth Data") val isPlusUser: Boolean? = true,
                val avatarMode: String? = null,
                val avatarMetadata: String? = null,
                var currentChild: Child? = null,
                val auth: String? = UserSessionManager.userSession?.userAuthModel?.getRawUserAuthString(),
                val configs: Configs = Configs(),
                val category: String? = null,
                val animateAvatarTransition: Boolean = false
                ) {

    override fun toString(): String = Gson().toJson(this)

    /**
     * Copies only the modules, scene, local path, playback and avatar fields, and everything else
     * takes fresh defaults: paths and auth are re-read, and currentChild, autoPlay, configs and
     * category are reset.
     */
    fun refreshLoadData(): Load {
        return Load(
            modules = this.modules,
            sceneName = this.sceneName,
            localPath = this.localPath,
            playbackMode = this.playbackMode,
            avatarMode = this.avatarMode,
            avatarMetadata = this.avatarMetadata
        )
    }
}
