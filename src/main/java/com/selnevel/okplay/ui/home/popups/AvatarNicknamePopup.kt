/*
 * Shows a popup where the selected child's nickname can be viewed, replaced with a random one
 * fetched from the server, and saved, next to a Unity avatar view. The init block wires everything
 * in order: header padding after the first layout, button and input listeners, attaching the Unity
 * player to this popup's frame, filling in the current name, and registering for Unity
 * notifications. Network replies arrive on background callbacks and are moved to mainScope before
 * they touch views. Unity commands are acted on only while the player is attached to this popup's
 * frame.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.UnityCommand
import com.selnevel.okplay.data.models.content.UnityNotification
import com.selnevel.okplay.data.models.user.Nickname
import com.selnevel.okplay.data.models.user.UpdateChildModel
import com.selnevel.okplay.databinding.PopupAvatarNicknameBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.UnityManagerNotification
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.toastShort
import com.selnevel.okplay.util.validate
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Implements NotificationListener so that, once setUpListeners registers it, Unity manager events
 * reach handleNotification.
 */
class AvatarNicknamePopup(val activity: AppCompatActivity): BasePopup<PopupAvatarNicknameBinding>(activity), NotificationListener {

    override val swipeEnabled: Boolean get() = false
    override val popup: ConstraintLayout? get() = binding?.popup
    override val popupBg: View? get() = binding?.popupBg
    override val closeButton: View? get() = binding?.closeButtonContainer
    /**
     * Notch padding from the base popup is turned off because setUpHeaderPadding adds the notch
     * height to the header itself.
     */
    override val addNotchPadding = false
    override val animate = false

    init {

        setUpHeaderPadding()
        setUpSaveNameButton()
        switchAvatarFrame()
        setActiveName()
        setUpListeners()

    }

    override val layoutRes: Int get() {
        return R.layout.popup_avatar_nickname
    }

    private fun setUpHeaderPadding() {
        // The listener runs on the first global layout, when the notch height can be measured. For
        // example, a 24px notch plus 12dp at density 2 gives a top padding of 48px.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            mainScope.launch {
                binding?.headerSection?.setPadding(0, activity.getNotchHeight() + 12.dpToPx(), 0, 16.dpToPx())
            }
            // Removing the listener inside its own callback applies the padding once instead of on
            // every later layout pass.
            binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun setUpSaveNameButton() {

        // Builds a request from the RandomChildNickname endpoint, with no body or URL arguments,
        // and sends it asynchronously.
        binding?.randomizeAvatarNameBtn?.setOnSingleClickListener {

            try {
                val point = EndPoint.RandomChildNickname
                val request = Request.Builder()
                    .method(point.method.name, point.requestBody(null))
                    .url(point.url(null, null))
                    .build()
                // The callbacks run off the main thread, so any view change inside them goes
                // through mainScope.
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // A failure while the device is offline is ignored. Only an online failure
                        // is treated as the API being unreachable.
                        if (ConnectivityChecker.isOnline()) {
                            // Present API not reachable popup if the user is online otherwise don't
                            // do anything
                            NavigationManager.presentApiNotReachablePopup()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every branch, including the error path.
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                            } else {
                                response.body?.let { body ->
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    // The lenient parse returns null on malformed JSON, and in
                                    // that case the input text stays unchanged.
                                    val result = MoshiInstance().adapter(Nickname::class.java).lenient()
                                        .fromJsonOrNull(body)
                                    if (result != null) {
                                        mainScope.launch {
                                            binding?.avatarNameInput?.setText(result.nickname)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            } catch (ex: Exception) {
                // This catch only covers building and enqueuing the request. Errors inside the
                // callbacks happen later and are not caught here.
                Timber.e(ex)
            }
        }

        binding?.saveNicknameBtn?.setOnSingleClickListener {
            submitUpdateName()
        }

        binding?.avatarNameInput?.let { avatarNameInput ->
            avatarNameInput.afterFocus {
                hideKeyboard()
            }
            // Enter, on key up, clears focus and hides the keyboard, and the event is consumed.
            // Any other key returns false so normal handling continues.
            avatarNameInput.setOnKeyListener { view, keyCode, event ->
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                    avatarNameInput.clearFocus()
                    hideKeyboard()
                    true
                } else false
            }
        }
    }

    private fun submitUpdateName() {
        val selectedChild = UserSessionManager.userSession?.selectedChild
        // Without a selected child that has a name, the method exits before any validation is
        // done.
        val name = selectedChild?.name ?: return
        if (binding?.avatarNameInput?.validate(Validator.NICKNAME, R.string.invalid_child_name) == true) {
            val inputName = binding?.avatarNameInput?.text ?: return
            // An unchanged name sends no request. If the name is "Mia" and the input still reads
            // "Mia", nothing happens.
            if (inputName.toString() != name) {
                updateChildName(inputName.toString())
            }
        }
    }

    private fun switchAvatarFrame() {
        // handleCommand later checks this attachment, so notifications only act on the frame
        // attached here.
        NavigationManager.unityManager?.attachUnityPlayer(binding?.unityFrame)
        binding?.unityFrame?.setVisible(true)
    }

    private fun setActiveName() {
        val selectedChild = UserSessionManager.userSession?.selectedChild
        selectedChild?.name?.let { name ->
            binding?.avatarNameHeaderTitle?.text = name
            binding?.avatarNameInput?.setText(name)
        }
    }

    private fun updateChildName(newName: String) {
        try {
            // Only the name is sent, and the other two fields of the update model are null.
            val payload = UpdateChildModel(newName, null, null)
            binding?.unityLoadingView?.setVisible(true)
            val selectedChild = UserSessionManager.userSession?.selectedChild
            val childId = selectedChild?.id ?: return
            if (!ConnectivityChecker.isOnline()) {
                // Unable to update name so we'll return here
                return
            }
            // On success the header shows the new name, the session data is refreshed with an
            // empty callback, and the popup closes. On failure a toast shows the server message,
            // or a generic error when there is none.
            UserSessionManager.userSession?.api?.updateChildInfo(childId, payload) { success, data, message ->
                mainScope.launch {
                    binding?.unityLoadingView?.setVisible(false)
                    if (success) {
                        binding?.avatarNameHeaderTitle?.text = newName
                        UserSessionManager.userSession?.refreshUserData { }
                        hidePopup()
                    } else {
                        OkPlayApplication
                            .applicationContext()
                            .toastShort(message ?: ResourceUtil.getString(R.string.generic_error_message))
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun setUpListeners() {
        // Registration is what makes handleNotification receive Unity manager events.
        NavigationManager.unityManager?.notifier?.addListener(this)
    }

    override fun handleNotification(notification: Notification) {
        // Only UnityManagerNotification is handled, and every other notification type is ignored.
        when (notification) {
            is UnityManagerNotification -> {
                handleCommand(notification.command)
            }
        }
    }

    private fun handleCommand(command: UnityNotification) {
        try {
            // When there is no Unity manager, the elvis operator returns early and the command is
            // dropped.
            val attached = NavigationManager.unityManager?.isAttachedTo(binding?.unityFrame) ?: return
            if (!attached) {
                return // Not attached to this popup so we'll ignore the notification
            }
            when(command.action) {
                // Either command means the avatar is ready, so the loading overlay is hidden and
                // both the frame and the player are made visible.
                UnityCommand.avatarDidDownload, UnityCommand.moduleReady -> {
                    binding?.unityLoadingView?.setVisible(false)
                    binding?.unityFrame?.setVisible(true)
                    NavigationManager.unityManager?.unityPlayer?.setVisible(true)
                }
                else -> {}
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

}
