/*
 * Lands on home with a fresh account through `HomeScreen.launch` and reads the Create tab's feed
 * RecyclerView by the texts it shows. The first test finds headers and rows by their visible
 * titles, taps them, checks `NavigationManager.topPopup` after each tap, and checks that back
 * leaves no popup. The second test takes the section bound to the feed's first carousel row and
 * binds copies of it into a standalone SectionActivityContentViewHolder, checking that a rebind
 * with fewer items shows only those.
 */
package com.selnevel.okplay.ui.home

import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.databinding.SectionContentsBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeScreen.back
import com.selnevel.okplay.ui.home.HomeScreen.popupRoot
import com.selnevel.okplay.ui.home.HomeScreen.sectionHeader
import com.selnevel.okplay.ui.home.HomeScreen.sectionRow
import com.selnevel.okplay.ui.home.HomeScreen.tap
import com.selnevel.okplay.ui.home.HomeScreen.text
import com.selnevel.okplay.ui.home.HomeScreen.texts
import com.selnevel.okplay.ui.home.popups.ModulesPopup
import com.selnevel.okplay.ui.home.popups.WebPopup
import com.selnevel.okplay.ui.section.SectionActivityContentViewHolder
import com.selnevel.okplay.ui.section.SectionCarouselAdapter
import com.selnevel.okplay.ui.section.SectionCarouselViewHolder
import com.selnevel.okplay.ui.section.SectionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Create tab: the play feed's sections from GET /discover/play; "see all" of a section, a
 * collection's modules and an article in the web popup.
 */
@RunWith(RobolectricTestRunner::class)
class CreateTabTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun feedSectionsOpenSeeAllCollectionAndArticle() {
        val activity = HomeScreen.launch()
        val feed = activity.findViewById<RecyclerView>(R.id.play_content_recycler_view)
        val shown = texts(feed)
        // The failure message names the missing title and the full list of shown texts.
        listOf("Paint a Picture", "Dance Party", "Try Something New", "Collections", "Programs", "For Grown-ups")
            .forEach { assertTrue("$it in $shown", it in shown) }

        // "see all" of a module section lists all its modules
        tap(text(sectionHeader(feed, "Try Something New"), "See all"))
        assertTrue(NavigationManager.topPopup is ModulesPopup)
        // `text` throws an AssertionError when the text is not shown, so these calls act as
        // assertions.
        text(popupRoot, "Try Something New")
        text(popupRoot, "Say Hello")
        back(activity)
        assertNull(NavigationManager.topPopup)

        // a collection opens with the modules the server lists for it
        tap(text(sectionRow(feed, "Collections"), "Calm Corner"))
        assertTrue(NavigationManager.topPopup is ModulesPopup)
        text(popupRoot, "Calm Corner")
        text(popupRoot, "How Do I Feel?")
        text(popupRoot, "Make Music")
        back(activity)
        assertNull(NavigationManager.topPopup)

        // an article opens its page in the web popup
        tap(text(sectionRow(feed, "For Grown-ups"), "Screen Time That Counts"))
        assertTrue(NavigationManager.topPopup is WebPopup)
        text(popupRoot, "Screen Time That Counts")
        val page = shadowOf(popupRoot.findViewById<WebView>(R.id.web_popup_webview)).lastLoadedUrl
        // The URL doubles as the failure message; only its path ending is checked, not the host.
        assertTrue(page, page.endsWith("/pages/articles/a-screen"))
    }

    @Test
    fun activityRowRefilledWithFewerItemsShowsThem() {
        val activity = HomeScreen.launch()
        val feed = activity.findViewById<RecyclerView>(R.id.play_content_recycler_view)
        // Looks only at currently attached children; `first()` throws if no carousel row is on
        // screen.
        val carousel = (0 until feed.childCount).map { feed.getChildViewHolder(feed.getChildAt(it)) }
            .filterIsInstance<SectionCarouselViewHolder>().first()
        val section = (carousel.binding.sectionCarouselView.adapter as SectionCarouselAdapter).sectionViewModel!!.section
        val binding = DataBindingUtil.inflate<SectionContentsBinding>(activity.layoutInflater, R.layout.section_contents, null, false)
        // Replaces the activity's content with the standalone layout so the row's RecyclerView is
        // attached and can lay out.
        activity.setContentView(binding.root)
        // the feed's recycled row is bound to one section, then to a refetched one with fewer items
        val row = SectionActivityContentViewHolder(binding)
        // `copy()` gives a separate section object for each bind, as a refetch would.
        row.bind(SectionViewModel(section.copy()))
        HomeScreen.settle(500)
        // `take(1)` keeps only the first item, so after this rebind the row must show a single
        // child.
        row.bind(SectionViewModel(section.copy(items = section.items!!.take(1))))
        HomeScreen.settle(500)
        assertEquals(1, binding.sectionRecycleView.childCount)
    }
}
