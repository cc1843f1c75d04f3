/*
 * Shows the selected child's avatar by attaching a shared Unity player to this tab's unity frame,
 * and offers edit and videos popups, screenshot sharing and child switching. On resume it either
 * opens the edit popup or loads the avatar. Loading waits for connectivity through an observer on
 * the activity's internet state. Unity, navigation and user-session notifications then drive
 * visibility: the loading view hides once the module reports ready, and a closing level-0 popup
 * reattaches or reloads the player. The Unity listener registered in setUpUi is removed in
 * onDestroyView, where the player is also detached if it is on this frame.
 */
package com.selnevel.okplay.ui.profile

import android.view.View
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.AvatarMode
import com.selnevel.okplay.data.models.content.UnityCommand
import com.selnevel.okplay.databinding.FragmentAvatarBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.tabs.TabFragment
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.MomentUtil
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.Permission
import com.selnevel.okplay.util.PermissionHelper
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.UnityManagerNotification
import com.selnevel.okplay.util.ioScope
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import java.io.File
import kotlinx.coroutines.launch

class AvatarFragment : TabFragment<FragmentAvatarBinding, AvatarViewModel>(AvatarViewModel::class) {

  override fun getLayoutRes(): Int = R.layout.fragment_avatar

  /**
   * Read once when the fragment is constructed; later name changes are written straight to the
   * header text in handleUserSessionNotification.
   */
  override val title: String? = UserSessionManager.userSession?.selectedChild?.name

  override val tabHeaderContainer: View?
    get() = binding?.tabHeader?.tabHeaderContainer

  // Lifecycle

  override fun init() {
    super.init()
    // Stays visible until a moduleReady command arrives while the player is attached to this
    // fragment's frame.
    toggleUnityLoadingView(true)
    setUpUi()
  }

  override fun onResume() {
    super.onResume()
    // When the edit popup is opened instead, the avatar is loaded later by the PopupWillClose
    // branch of handleNavigationManagerNotification.
    if (!presentEditAvatarIfNeeded()) loadAvatar()
  }

  override fun onPause() {
    super.onPause()
    NavigationManager.unityManager?.detachAvatarPlayer()
    // Dropping the observer here means a reconnect while paused does not call loadAvatar.
    removeConnectivityChangeListener()
  }

  // UI

  private fun setUpUi() {
    NavigationManager.unityManager?.notifier?.addListener(listener = this)
    binding?.avatarShop?.setOnSingleClickListener { presentAvatarEditMode() }
    binding?.profileVideos?.setOnSingleClickListener { presentAvatarVideosMode() }
    binding?.avatarShare?.setOnSingleClickListener { share() }
    binding?.tabHeader?.headerTitle?.setTextColor(ResourceUtil.getColor(R.color.white))
    binding?.tabHeader?.headerTitle?.setOnSingleClickListener { NavigationManager.presentAvatarNamePopup() }
  }

  private fun share() {
    // Sharing is blocked and the loading view shown while the screenshot is taken; both are
    // restored in the callback even when the file is null.
    binding?.avatarShare?.isClickable = false
    toggleUnityLoadingView(true)
    NavigationManager.unityManager?.takeScreenshot { file ->
      file?.let {
        // When sharing is not allowed, the screenshot goes to the gallery instead of a share
        // intent.
        if (UserSessionManager.isAllowedToShare) {
          val message = ResourceUtil.getString(R.string.share_your_avatar)
          NavigationManager.openFileShareIntent(file = it, title = message)
        } else {
          saveToGallery(file = it) // File is the avatar screenshot
        }
      }
      binding?.avatarShare?.isClickable = true
      toggleUnityLoadingView(false)
    }
  }

  private fun saveToGallery(file: File) {
    val permissions = listOf(Permission.WriteExternalStorage)
    // If the permission is refused nothing happens; on acceptance the save runs on ioScope and the
    // toast is posted back on mainScope.
    PermissionHelper.requestPermissionsIfNeeded(activity = requireActivity(), permissions = permissions) { accepted ->
      if (accepted) {
        ioScope.launch {
          MomentUtil.saveMediaToGallery(sourceFile = file)
          mainScope.launch {
            NavigationManager.presentAvatarSavedToast(file)
          }
        }
      }
    }
  }

  // Helpers

  private fun setConnectivityChangeListener() {
    (activity as? MainActivity)?.activeInternetState?.observe(viewLifecycleOwner) {
      // Only a true state triggers a load, and that load removes this observer because the device
      // is then online.
      if (it) loadAvatar()
    }
  }

  private fun removeConnectivityChangeListener() {
    (activity as? MainActivity)?.activeInternetState?.removeObservers(viewLifecycleOwner)
  }

  /**
   * force skips the already-attached check, so a child switch reloads the avatar even though the
   * player is already on this frame. Offline, it only registers the connectivity observer and
   * returns; online, attached and not forced, it returns without reloading.
   */
  private fun loadAvatar(force: Boolean = false) {
    if (!ConnectivityChecker.isOnline()) {
      setConnectivityChangeListener()
      return
    }
    removeConnectivityChangeListener()
    if (NavigationManager.unityManager?.isAttachedTo(binding?.unityFrame) == true && !force) return
    NavigationManager.unityManager?.loadAvatar(avatarMode = AvatarMode.fullScreen, presentingView = binding?.unityFrame)
  }

  private fun toggleUnityLoadingView(show: Boolean) {
    binding?.unityLoadingView?.setVisible(show)
  }

  // Notification Handler

  override fun handleNotification(notification: Notification) {
    super.handleNotification(notification)
    when (notification) {
      is UnityManagerNotification -> {
        // Notifications are ignored while the player is not attached to this fragment's frame.
        if (NavigationManager.unityManager?.isAttachedTo(binding?.unityFrame) == true) {
          when (notification.command.action) {
            UnityCommand.moduleReady -> {
              toggleUnityLoadingView(false)
              NavigationManager.unityManager?.unityPlayer?.setVisible(true)
            }
            else -> Unit
          }
        }
      }
      else -> Unit
    }
  }

  override fun handleNavigationManagerNotification(notification: NavigationManagerNotification) {
    super.handleNavigationManagerNotification(notification)
    // Popup events are ignored unless resumed, since onResume handles loading itself.
    if (!isResumed) return
    when (notification.status) {
      NavigationManagerStatus.PopupWillClose -> {
        if (notification.popup == null) return
        if (NavigationManager.level(popup = notification.popup) == 0) {
          val unityManager = NavigationManager.unityManager
          // If the manager is still in fullScreen mode, the existing player is just reattached;
          // any other mode, or a null manager, leads to a fresh loadAvatar.
          if (unityManager?.activeAvatarMode == AvatarMode.fullScreen) {
            unityManager.attachUnityPlayer(presentingView = binding?.unityFrame)
          } else loadAvatar()
          binding?.unityFrame?.setVisible(true)
        }
      }
      NavigationManagerStatus.PopupWillOpen -> {
        // Stops a reconnect from loading the avatar into this frame while a popup is open.
        removeConnectivityChangeListener()
      }
      else -> Unit
    }
  }

  override fun handleUserSessionNotification(notification: UserSessionNotification) {
    super.handleUserSessionNotification(notification)
    when (notification.key) {
      ObserveKey.Children -> {
        binding?.tabHeader?.headerTitle?.text = UserSessionManager.userSession?.selectedChild?.name
      }
      ObserveKey.SelectedChild -> {
        // Forced because the player is usually still attached here, which would otherwise make
        // loadAvatar return early.
        loadAvatar(force = true)
        binding?.tabHeader?.headerTitle?.text = UserSessionManager.userSession?.selectedChild?.name
      }
      else -> Unit
    }
  }

  private fun presentEditAvatarIfNeeded(): Boolean {
    // A missing session counts as no avatar set and edit not viewed, so it also opens the edit
    // popup and returns true.
    val isAvatarSet = UserSessionManager.userSession?.let { it.isSelectedChildAvatarSet } ?: false
    val viewedEditAvatar = UserSessionManager.userSession?.selectedChild?.viewedEditAvatar ?: false
    if (!isAvatarSet && !viewedEditAvatar) {
      presentAvatarEditMode()
      return true
    }
    return false
  }

  private fun presentAvatarEditMode() {
    NavigationManager.presentAvatarPopup(avatarMode = AvatarMode.avatarEdit, fromAvatarTab = true)
  }

  private fun presentAvatarVideosMode() {
    NavigationManager.presentAvatarPopup(avatarMode = AvatarMode.avatarVideos, fromAvatarTab = true)
  }

  // Clean

  override fun onDestroyView() {
    NavigationManager.unityManager?.notifier?.removeListener(listener = this)
    // The shared player is detached only when this fragment holds it, leaving a player attached to
    // another view in place.
    if (NavigationManager.unityManager?.isAttachedTo(binding?.unityFrame) == true) {
      NavigationManager.unityManager?.detachAvatarPlayer()
    }
    super.onDestroyView()
  }

  // User Interaction

  override fun tabTapHandler() {
    super.tabTapHandler()
    // If children.count > 1 show the child picker
    if ((UserSessionManager.userSession?.children?.size ?: 0) > 1) NavigationManager.presentChildSelector()
  }
}
