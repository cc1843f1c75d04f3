package com.selnevel.okplay.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeScreen.popupRoot
import com.selnevel.okplay.ui.home.HomeScreen.tap
import com.selnevel.okplay.ui.home.HomeScreen.text
import com.selnevel.okplay.ui.home.popups.AvatarNicknamePopup
import com.selnevel.okplay.ui.home.popups.AvatarPopup
import com.selnevel.okplay.ui.home.popups.ChildSelectorPopup
import com.selnevel.okplay.ui.home.popups.ConfirmationPopup
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Me tab: the avatar editor on the first visit, the avatar in the tab, the nickname popup,
 * the videos popup and the child selector; with the child switch, the Inbox tab's unseen badge
 * and the Me tab's selector mark.
 */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun avatarEditorThenNicknameAndVideos() {
        val activity = HomeScreen.launch()
        tap(activity.findViewById(R.id.bottom_navigation_me_item), 2000)
        assertTrue(NavigationManager.topPopup is AvatarPopup)
        text(popupRoot, "Shop")

        // a changed avatar asks whether to save it on closing
        tap(popupRoot.findViewById(R.id.randomize_avatar_btn))
        tap(popupRoot.findViewById(R.id.close_button_container))
        assertTrue(NavigationManager.topPopup is ConfirmationPopup)
        tap(popupRoot.findViewById(R.id.popup_yes), 2500)
        assertNull(NavigationManager.topPopup)
        assertNotNull(UserSessionManager.userSession!!.selectedChild!!.avatar)

        // the tab now holds the avatar
        val me = HomeScreen.tab(activity, 2)
        assertEquals(1, me.findViewById<ViewGroup>(R.id.unity_frame).childCount)
        assertEquals(View.GONE, me.findViewById<View>(R.id.unity_loading_view).visibility)

        // the name in the header opens the nickname popup; a random name from the server is saved
        val name = UserSessionManager.userSession!!.selectedChild!!.name
        tap(text(me, name))
        assertTrue(NavigationManager.topPopup is AvatarNicknamePopup)
        val input = popupRoot.findViewById<EditText>(R.id.avatar_name_input)
        assertEquals(name, input.text.toString())
        tap(popupRoot.findViewById(R.id.randomize_avatar_name_btn))
        val newName = input.text.toString()
        assertNotEquals(name, newName)
        tap(popupRoot.findViewById(R.id.save_nickname_btn), 2500)
        assertNull(NavigationManager.topPopup)
        assertEquals(newName, me.findViewById<TextView>(R.id.header_title).text.toString())

        // "videos" opens the avatar popup with the child's (still empty) moments
        tap(me.findViewById(R.id.profile_videos), 2500)
        assertTrue(NavigationManager.topPopup is AvatarPopup)
        assertEquals(View.VISIBLE, popupRoot.findViewById<View>(R.id.profile_empty_moments_view).visibility)
    }

    @Test
    fun childSelectorSwitchesTheChild() {
        val activity = HomeScreen.launch {
            // an account with two children (the session holds the second: the app has no call that
            // adds one), the first of whom has seen the avatar editor
            UserSessionManager.userSession!!.apply {
                selectedChild!!.viewedEditAvatar = true
                userAuthModel.account!!.children = children + Child("second-child", "Second Kid")
            }
        }
        val first = UserSessionManager.userSession!!.selectedChild!!.name
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.me_tab_child_selector_icon).visibility)
        tap(activity.findViewById(R.id.bottom_navigation_me_item), 2000)
        assertNull(NavigationManager.topPopup)

        // tapping the Me tab again lists the children
        tap(activity.findViewById(R.id.bottom_navigation_me_item))
        assertTrue(NavigationManager.topPopup is ChildSelectorPopup)
        text(popupRoot, first)
        tap(text(popupRoot, "Second Kid"), 2500)
        assertNull(NavigationManager.topPopup)
        assertEquals("second-child", UserSessionManager.userSession!!.selectedChild!!.id)
        val me = HomeScreen.tab(activity, 2)
        assertEquals("Second Kid", me.findViewById<TextView>(R.id.header_title).text.toString())

        // the other child has not seen its inbox: the Inbox tab counts the unseen items until opened
        val badge = activity.findViewById<TextView>(R.id.new_inbox_count)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())
        tap(activity.findViewById(R.id.bottom_navigation_inbox_item))
        assertEquals(View.GONE, badge.visibility)
    }
}
