package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.GlideInstance
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.customCacheKeyUrl
import com.selnevel.okplay.util.fadeOut
import kotlinx.coroutines.launch
import timber.log.Timber

class EditUserInfoPopup {
    fun hideLoadingView() {
        mainScope.launch {
            // Binding is read again after the fade, since it may have been cleared by the time the
            // animation ends.
            binding?.loadingView?.let { view -> view.fadeOut { binding?.loadingView?.visibility = View.GONE } }
        }
    }

    private val confirmChildRemoval = {
        try {
            NavigationManager.showDialog(R.string.warning, R.string.remove_child_message, R.string.remove_child, R.string.cancel) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteChild()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Loads a random remote profile picture as the new child's avatar.
    private fun setRandomCharacter() {
        mainScope.launch {
            val imgs = RemoteConfigUtil.getProfilePictures()
            // random() throws on an empty list, so with no remote pictures the current avatar is
            // kept.
            if (imgs.isEmpty()) return@launch
            val newChildAvatar = imgs.random()
            GlideInstance().asBitmap()
                .load(customCacheKeyUrl(newChildAvatar))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The full bitmap is kept for later use; only the on-screen copy is
                        // circle-cropped.
                        newChildAvatarBitmap = resource
                        binding?.uaAvatar?.let { avatar ->
                            GlideInstance().load(resource).circleCrop().into(avatar)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    /**
     * Does nothing if the home fragment or its launcher is gone; the trailing Unit fixes the
     * lambda's return type.
     */
    private val profileAvatarIntentLaunch = { intent: Intent ->
        NavigationManager.homeFragment?.get()?.startForProfileImageResult?.launch(intent)
        Unit
    }

    private val emailUpdateResult: (Boolean, User?, String) -> Unit = { success, user, message ->
        mainScope.launch {
            if (success) {
                showErrorMessage(R.string.profile_email_update_success_message)
                user?.let { u ->
                    binding?.uaEmailTv?.setText(u.email)
                    nameEditTextField.setText(u.email)
                }
            } else {
                showErrorMessage(message)
            }
            // Hidden on both success and failure so the spinner never stays up.
            hideLoadingView()
        }
        Unit
    }

    /**
     * On failure the message is ignored and nothing is shown, but the loading view is still
     * hidden.
     */
    private val nameUpdateResult: (Boolean, User?, String) -> Unit = { success, user, _ ->
        mainScope.launch {
            if (success) {
                showErrorMessage(R.string.profile_name_update_success_message)
                user?.let { u ->
                    binding?.uaNameTv?.setText(u.name)
                    binding?.headerTitle?.setText(u.name)
                    nameEditTextField.setText(u.name)
                }
            }
            hideLoadingView()
        }
        Unit
    }

    private val secondaryProfileAvatarIntentLaunch = { intent: Intent ->
        NavigationManager.homeFragment?.get()?.startForProfileImageResult?.launch(intent)
        Unit
    }
}
