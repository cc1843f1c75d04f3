/*
 * Receives broadcasts, but onReceive is empty, so every delivered intent is ignored.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ArticleShareBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
