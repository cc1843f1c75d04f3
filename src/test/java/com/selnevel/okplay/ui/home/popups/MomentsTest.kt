package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.MomentsHost.Recording
import com.selnevel.okplay.ui.home.popups.MomentsHost.call
import com.selnevel.okplay.ui.home.popups.MomentsHost.settle
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.cacheDirectory
import com.selnevel.okplay.util.file
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The moments viewer: the child's own moments are saved (downloaded and decrypted),
 * deleted on the server and remixed (the bundle downloaded and played by the module); another
 * child's shared moment opens that child's profile and is reported.
 */
@RunWith(RobolectricTestRunner::class)
class MomentsTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    /** The moment the viewer shows. */
    private val page: View
        get() = NavigationManager.momentsPopup!!.binding!!.momentsViewPager.let { pager ->
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        }

    private fun tap(view: View, millis: Long = 1500) {
        view.performClick()
        settle(millis)
    }

    private fun RecyclerView.cell(position: Int): View =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.item_card_view)

    @Test
    fun ownMomentsAreSavedDeletedAndRemixed() {
        val paint = Recording()
        val dance = Recording()
        lateinit var paintId: String
        lateinit var danceId: String
        val activity = MomentsHost.launch {
            paintId = paint.upload("m-paint")
            danceId = dance.upload("m-dance")
            UserSessionManager.userSession!!.selectedChild!!.viewedEditAvatar = true
        }

        // Me tab, videos: the two moments, the newest first
        tap(activity.findViewById(R.id.bottom_navigation_me_item), 2000)
        tap(activity.findViewById(R.id.profile_videos), 2500)
        val grid = (NavigationManager.topPopup as AvatarPopup).binding!!.recyclerView
        assertEquals(2, grid.adapter!!.itemCount)
        // the thumbnails come down decrypted to their last byte
        assertArrayEquals(dance.thumbnail, danceId.file(MomentMediaType.VIDEO, MomentAssetType.THUMBNAIL).readBytes())
        tap(grid.cell(0), 2500)
        val viewer = NavigationManager.topPopup as MomentsPopup
        assertEquals(2, viewer.binding!!.momentsViewPager.adapter!!.itemCount)

        // save: the media comes down decrypted and goes to the gallery
        tap(page.findViewById(R.id.moment_save), 3000)
        assertTrue(NavigationManager.topPopup is ToastPopup)
        assertArrayEquals(dance.media, danceId.file(MomentMediaType.VIDEO, MomentAssetType.MEDIA).readBytes())

        // delete, confirmed: the server and the viewer keep the other moment only
        tap(page.findViewById(R.id.moment_action))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(2000)
        val left = call("GET", "/moments").getJSONArray("items")
        assertEquals(1, left.length())
        assertEquals(paintId, left.getJSONObject(0).getString("id"))
        assertEquals(1, viewer.binding!!.momentsViewPager.adapter!!.itemCount)
        // with no next page to fill the slot from, the list is free to fetch again
        assertFalse(viewer.dataSource.isFetchingData())

        // remix: the moment's bundle comes down and the module plays it
        tap(page.findViewById(R.id.module_image_view), 3000)
        assertTrue(NavigationManager.topPopup is ModulePopup)
        assertArrayEquals(paint.bundleFile, File(activity.cacheDirectory(), "remix/m-paint/scene.json").readBytes())
    }

    @Test
    fun sharedMomentOpensItsChildsProfileAndIsReported() {
        // another family shares a moment of their child
        val (token, child) = MomentsHost.register()
        val id = Recording().upload("m-friends", token)
        call("PATCH", "/accounts", JSONObject().put("skipParentalReview", true), token)
        call("POST", "/shared_moments/$id", null, token)

        // the module's gallery shows it (after the trailer)
        MomentsHost.launch()
        NavigationManager.presentModuleDetail("m-friends", EventsManager.EntryPoint.Play)
        settle(2500)
        val gallery = (NavigationManager.topPopup as ModuleDetailPopup).exploreTab!!.get()!!.recyclerView
        tap(gallery.cell(1), 2500)
        assertTrue(NavigationManager.topPopup is MomentsPopup)

        // the child's picture opens their profile with the moment
        tap(page.findViewById(R.id.moment_child_image_view), 2500)
        val profile = NavigationManager.topPopup as AvatarPopup
        assertEquals(child.getString("name"), profile.binding!!.childNickname.text.toString())
        assertEquals(1, profile.binding!!.recyclerView.adapter!!.itemCount)
        tap(profile.binding!!.closeButtonContainer)
        assertTrue(NavigationManager.topPopup is MomentsPopup)

        // reporting it passes the parent gate; the server marks it flagged
        tap(page.findViewById(R.id.moment_action))
        val gate = NavigationManager.topPopup as ParentGatingPopup
        gate.binding!!.run { listOf(button1, button9, button8, button5) }.forEach { it.performClick() }
        settle()
        val flag = NavigationManager.topPopup as FlagPopup
        tap(flag.binding!!.actionButton, 2000)
        assertEquals("FLAGGED", call("GET", "/shared_moments/$id", token = token).getString("shareStatus"))
    }
}
