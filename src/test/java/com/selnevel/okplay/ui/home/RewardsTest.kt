/*
 * Checks, under Robolectric, the path from the daily reward prompt to the token balance. Home is
 * launched with the reward not yet collected, so the prompt is on top at once. Collecting it
 * closes the prompt and leaves 5 in the tab header's balance. Tapping the reward image then opens
 * a popup that quotes the same balance.
 */
package com.selnevel.okplay.ui.home

import android.view.View
import android.widget.TextView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeScreen.popupRoot
import com.selnevel.okplay.ui.home.HomeScreen.tap
import com.selnevel.okplay.ui.home.HomeScreen.text
import com.selnevel.okplay.ui.home.popups.RewardPopup
import com.selnevel.okplay.ui.home.popups.RewardPromptPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rewards: the daily reward prompt on home and its claim (POST /rewards/claim/daily), the
 * token balance in the tab header, and the rewards popup it opens.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun promptClaimsDailyRewardAndPopupShowsBalance() {
        // With collected set to false, the prompt must already be the top popup before any tap.
        val activity = HomeScreen.launch(collected = false)
        assertTrue(NavigationManager.topPopup is RewardPromptPopup)
        text(popupRoot, "Daily reward")
        text(popupRoot, "Collect 5 tokens today!")
        // The 2500 ms wait gives the claim time to finish before the check that no popup is left.
        tap(text(popupRoot, "Collect"), 2500)
        assertNull(NavigationManager.topPopup)

        // Index 0 is the tab whose header holds the balance; the expected 5 matches the 5 tokens
        // the prompt offered.
        val create = HomeScreen.tab(activity, 0)
        val balance = create.findViewById<TextView>(R.id.token_balance)
        assertEquals(View.VISIBLE, balance.visibility)
        assertEquals("5", balance.text.toString())

        // The popup's texts must agree with the header, so a balance other than 5 fails both
        // places.
        tap(create.findViewById(R.id.reward_image_view), 2500)
        assertTrue(NavigationManager.topPopup is RewardPopup)
        text(popupRoot, "You have 5 tokens!")
        text(popupRoot, "Come back tomorrow for more tokens.")
    }
}
