/*
 * Refreshes a header token badge found by id under this View. The balance comes from the current
 * user session: a positive value is shown in compact form, otherwise the badge is hidden and the
 * button gets a white background. When a redeemed amount and its badge both exist, the redeemed
 * amount shows alone for three seconds. The two badges then cross-fade over 200 ms, and the button
 * turns yellow.
 */
package com.selnevel.okplay.ui.home

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnevel.okplay.R
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.compactDecimalFormat
import com.selnevel.okplay.util.setVisible

fun View.updateTokenBalance(badgeId: Int, redeemedBadgeId: Int, buttonId: Int, redeemedValue: Int?) {
  findViewById<TextView?>(badgeId)?.let { tokenBadge ->

    // Set the account balance on the badge
    val token = UserSessionManager.userSession?.userAuthModel?.account?.tokenBalance ?: 0
    // A null session, auth model or account reads as 0 and takes the hidden-badge branch.
    if (token > 0) {
      tokenBadge.text = token.compactDecimalFormat
      tokenBadge.setVisible(true)
    } else {
      tokenBadge.text = null
      tokenBadge.setVisible(false)
      findViewById<ImageView?>(buttonId)?.background = ResourceUtil.getDrawable(R.drawable.oval_header_button_white)
    }

    // Briefly show the redeemed amount, then fade back to the balance badge
    val redeemedBadge = findViewById<TextView?>(redeemedBadgeId)
    if (redeemedBadge != null && redeemedValue != null) {
      tokenBadge.alpha = 0f
      redeemedBadge.alpha = 1f
      redeemedBadge.text = "+${redeemedValue.compactDecimalFormat}"
      redeemedBadge.setVisible(true)
      Handler(Looper.getMainLooper()).postDelayed({
        tokenBadge.animate()?.setDuration(200)?.alpha(1f)
        redeemedBadge.animate()?.setDuration(200)?.alpha(0f)?.withEndAction{
          redeemedBadge.setVisible(false)
          findViewById<ImageView?>(buttonId)?.background = ResourceUtil.getDrawable(R.drawable.oval_header_button_yellow)
        }
      }, 3000)
    }
  }
}
