/*
 * Records which app a user chose when sharing content through a chooser. The package name is read
 * from the chosen component, and each JSON extra that is present is decoded with Gson and passed
 * to EventsManager along with that package.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.util.EventsManager

/**
 * Recebedor de Broadcast Intent
 *
 */
class SendBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // If the intent is null or carries no chosen component, nothing is tracked.
        val clickedComponent = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName?
        if (clickedComponent != null) {
            val currentPackage = clickedComponent.packageName
            if (currentPackage != null) {

                // get the shared content as JSON
                val sharedMoment = intent?.getStringExtra("SharedMoment")
                // The two extras are independent. A single broadcast may track both, one or
                // neither.
                val sharedActivity = intent?.getStringExtra("SharedActivity")

                // track the event
                if (sharedMoment != null) {
                    // The "SharedMoment" string is expected to be a Moment serialized as JSON.
                    val parsedMoment = Gson().fromJson(sharedMoment, Moment::class.java)
                    EventsManager.trackSharesMoment(parsedMoment, currentPackage)
                }

                // track the event
                if (sharedActivity != null) {
                    // The "SharedActivity" string is expected to be an Item serialized as JSON.
                    val parsedActivity = Gson().fromJson(sharedActivity, Item::class.java)
                    EventsManager.trackSharesActivity(parsedActivity, currentPackage)
                }
            }
        }
    }
}
