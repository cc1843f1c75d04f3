package com.selnevel.okplay.ui.home.popups

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

/** Add children (the popup a purchase leads to): a second child is created on the account and joins the session. */
@RunWith(RobolectricTestRunner::class)
class AddChildTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun secondChildIsCreated() {
        UserSessionManager.createPhantomAccount {}
        TestHost.settle(2000)
        val activity = TestHost.launch()
        NavigationManager.presentAddChildren()
        TestHost.settle(1000)
        activity.findViewById<android.view.View>(R.id.add_child_btn).performClick()
        TestHost.settle(1000)

        // the first row edits the current child, the second adds one
        listOf("Sunny", "Robin").forEachIndexed { i, name ->
            val row = activity.findViewById<RecyclerView>(R.id.add_child_rv).getChildAt(i)
            row.findViewById<EditText>(R.id.input_child_name).setText(name)
            row.findViewById<EditText>(R.id.input_child_relationship).requestFocus()
            TestHost.settle(500)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
            TestHost.settle(500)
        }
        activity.findViewById<android.view.View>(R.id.button_submit).performClick()
        TestHost.settle(2000)
        // both rows are sent at once; the account as the server now holds it
        UserSessionManager.userSession?.refreshUserData {}
        TestHost.settle(1000)

        assertEquals(listOf("Sunny", "Robin"), UserSessionManager.userSession?.children?.map { it.name })
    }

    @Test
    fun birthdayPickerOutlivesTheActivityBeingRecreated() {
        UserSessionManager.createPhantomAccount {}
        TestHost.settle(2000)
        val activity = TestHost.launch()
        NavigationManager.presentAddChildren()
        TestHost.settle(1000)
        activity.findViewById<RecyclerView>(R.id.add_child_rv).getChildAt(0)
            .findViewById<EditText>(R.id.input_child_birthday).requestFocus()
        TestHost.settle(500)

        // as on a rotation: the system recreates the activity and the picker from saved state
        activity.recreate()
        TestHost.settle(1000)
        assertNotNull(NavigationManager.activity.supportFragmentManager.findFragmentByTag("DatePicker"))
    }
}
