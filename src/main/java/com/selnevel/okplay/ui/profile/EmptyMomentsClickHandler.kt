/*
 * Handles a tap on the empty moments area by marking the create-video tooltip as completed and
 * asking the session's documents cache for a random module. When a module comes back it is played
 * with the Random entry point, otherwise the home pager scrolls to the Play tab.
 */
package com.selnevel.okplay.ui.profile

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeFragment
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.Tooltip

internal class EmptyMomentsClickHandler(

    private val fragment: ProfileFragment

) : () -> Unit {

    override fun invoke() {
        // The flag is set first, so it changes even when there is no session and the cache is
        // never asked.
        Tooltip.ProfileCreateVideo.completed = true
        UserSessionManager
            .userSession
            ?.documentsCache
            ?.getRandomModule { module ->
                val playInfo = module?.let { ModulePlayInfo(module, EventsManager.EntryPoint.Random) }
                // A null module yields a null playInfo, which is the only case that falls back to
                // the Play tab.
                if (playInfo == null) {
                    NavigationManager.scrollToTab(HomeFragment.Tab.Play.index)
                } else {
                    NavigationManager.playModule(playInfo)
                }
            }
    }
}
