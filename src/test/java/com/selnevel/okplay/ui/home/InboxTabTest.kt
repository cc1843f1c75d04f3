package com.selnevel.okplay.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeScreen.popupRoot
import com.selnevel.okplay.ui.home.HomeScreen.tap
import com.selnevel.okplay.ui.home.HomeScreen.text
import com.selnevel.okplay.ui.home.HomeScreen.textStarting
import com.selnevel.okplay.ui.home.popups.ProgramsPopup
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Inbox tab: the inbox feed from GET /discover/inbox, and a row that follows its deep link.
 * The unseen badge is in MeTabTest, where switching the child brings unseen items.
 */
@RunWith(RobolectricTestRunner::class)
class InboxTabTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun inboxRowsFollowTheirLinks() {
        val activity = HomeScreen.launch()
        tap(activity.findViewById(R.id.bottom_navigation_inbox_item), 2500)
        val inbox = HomeScreen.tab(activity, 1)
        textStarting(inbox, "Welcome! Paint your first picture.")
        text(inbox, "Tap to start painting.")

        // the program row follows okplay://program/p-week to the program's days
        tap(textStarting(inbox, "New: A Week of Play"), 2500)
        assertTrue(NavigationManager.topPopup is ProgramsPopup)
        text(popupRoot, "A Week of Play")
        text(popupRoot, "3 lessons")
        text(popupRoot, "Day 1")
        // the first day's module, further down
        val days = popupRoot.findViewById<RecyclerView>(R.id.program_recycler_view)
        days.scrollToPosition(3)
        HomeScreen.settle(500)
        text(days, "Paint a Picture")
    }
}
