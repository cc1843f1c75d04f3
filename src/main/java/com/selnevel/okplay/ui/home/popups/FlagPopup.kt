/*
 * A popup for flagging a moment: the user picks a reason from a list dialog, may type a comment,
 * and sends a flag request for the moment. The init block wires the views. The action button calls
 * report, which calls flagSharedMoment. That method builds an OkHttp request from
 * EndPoint.FlagMoment and enqueues it, then passes a true or false result back on the main scope.
 * On true, report shows a confirmation and closes the popup. The selectReason dialog sets
 * selectedReason, and its value is read later when the payload is built.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.moment.FlagMoment
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.RejectionReasons
import com.selnevel.okplay.databinding.PopupFlagBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setOnSingleClickListener
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class FlagPopup(activity: AppCompatActivity, private val moment: Moment) : BasePopup<PopupFlagBinding>(activity) {
    override val popup: ConstraintLayout?
        get() = binding?.popup
    override val popupBg: View?
        get() = binding?.popupBg
    override val closeButton: View?
        get() = null
    @get:LayoutRes
    override val layoutRes: Int
        get() = R.layout.popup_flag
    /**
     * Starts as the first flag reason and changes only through selectReason. Its ordinal is sent
     * as the reason, and its text is sent when no comment is typed.
     */
    private var selectedReason = RejectionReasons.flagReasons.first()

    init {
        binding?.reasonText?.let { reasonText ->
            reasonText.setText(selectedReason.rejectionReason)
            reasonText.setOnSingleClickListener {
                hideKeyboard()
                selectReason()
            }
        }
        binding?.actionButton?.setOnSingleClickListener {
            report()
        }
        binding?.commentText?.let { comment ->
            comment.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p: Editable?) {
                    toggleActionButton()
                }
                override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            comment.afterFocus {
                hideKeyboard()
            }
        }
        binding?.container?.setOnSingleClickListener {
            hideKeyboard()
        }
        // A tap on the background while the comment field has focus only hides the keyboard. A
        // second tap, once focus is gone, closes the popup.
        binding?.popupBg?.setOnSingleClickListener {
            if (binding?.commentText?.isFocused == true) hideKeyboard()
            else hidePopup()
        }
    }
    override fun hidePopup() {
        super.hidePopup()
        // Runs after the base class hides the popup, so a keyboard opened for the comment does not
        // stay on screen.
        hideKeyboard()
    }
    private fun toggleActionButton() {
        // A blank comment, such as "   ", disables the button. If the binding or its text is null,
        // enabled falls back to true. The method runs only from the text watcher, so the button
        // keeps its layout state until the comment first changes.
        val enabled = binding?.commentText?.text?.isNotBlank() ?: true
        binding?.actionButton?.let { button ->
            button.isEnabled = enabled
            if (enabled) button.setTextColor(ResourceUtil.getColor(R.color.white))
            else button.setTextColor(ResourceUtil.getColor(R.color.white_50))
        }
    }
    private fun report() {
        flagSharedMoment { success ->
            if (success) {
                // The confirmation is shown through the same message helper used for errors, with
                // the success string.
                showErrorMessage(R.string.flag_success_msg)
                hidePopup()
            } else showErrorMessage(R.string.generic_error_message)
        }
    }
    private fun selectReason() {
        NavigationManager.showDialog(
            titleId = R.string.reason_header,
            negativeButtonId = R.string.cancel,
            items = RejectionReasons.flagReasons.map { it.rejectionReason },
        ) { which ->
            when (which) {
                // Cancel leaves selectedReason as it was. Any other value is used as an index into
                // flagReasons, which lines up because the dialog items are mapped from that list
                // in the same order.
                DialogInterface.BUTTON_NEGATIVE -> {}
                else -> {
                    selectedReason = RejectionReasons.flagReasons[which]
                    binding?.reasonText?.setText(selectedReason.rejectionReason)
                }
            }
        }
    }
    private fun flagSharedMoment(cb: (Boolean) -> Unit) {

        try {
            // Without a comment the selected reason text is sent instead
            val content = binding?.commentText?.text?.trim().toString()
                .ifEmpty { selectedReason.rejectionReason }
            val endpoint = EndPoint.FlagMoment
            val payload = FlagMoment(reason = selectedReason.ordinal, comment = content)
            // When the moment has no id, params is null and the URL is built without a path
            // parameter.
            val params = moment.id?.let { listOf(it) }
            try {
                val request = Request.Builder()
                    .method(endpoint.method.name, endpoint.requestBody(payload))
                    .url(endpoint.url(params, null))
                    .build()
                // The call runs asynchronously, and OkHttp invokes these callbacks off the main
                // thread. That is why every result is passed to cb through mainScope.launch.
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The unreachable-API popup appears only when the device is online, so a
                        // failure while offline just reports false.
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        mainScope.launch { cb(false) }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The use block closes the response on every path, including the early
                        // return.
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                mainScope.launch { cb(false) }
                                return
                            }
                            // A successful status still counts as a failure without a body. On
                            // success, any open unreachable-API popup is dismissed.
                            if (response.body != null) {
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                mainScope.launch { cb(true) }
                            } else {
                                mainScope.launch { cb(false) }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                mainScope.launch { cb(false) }
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Unlike the inner catch, this one calls cb directly on the current thread rather than
            // through mainScope.
            cb(false)
        }
    }
}
