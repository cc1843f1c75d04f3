package com.selnevel.okplay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selnevel.okplay.databinding.ActivityMainBinding
import com.selnevel.okplay.network.connectivity.base.ConnectivityProvider
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.util.AppRaterUtil
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.PermissionHelper
import com.selnevel.okplay.util.RemoteConfigUtil

/**
 * The launcher activity: hosts the navigation graph, the popup layer and the Unity frame, hands
 * deep links to DeepLinkHandlerUtil and tells the screens when the app enters the foreground or the
 * background and whether the internet can be reached.
 */
class MainActivity : BaseActivity(), ConnectivityProvider.ConnectivityStateListener {

    private val connectivityProvider by lazy { ConnectivityProvider.createProvider(this) }
    private val internetState = MutableLiveData<Boolean>()
    val activeInternetState: LiveData<Boolean> get() = internetState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens read NavigationManager's activity and Unity manager as soon as their views exist.
        NavigationManager.setActivity(this)
        DeepLinkHandlerUtil.url = intent?.data?.toString()
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
        RemoteConfigUtil.activate(this)
        AppRaterUtil.setActivityRef(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DeepLinkHandlerUtil.url = intent.data?.toString()
    }

    override fun onStart() {
        super.onStart()
        connectivityProvider.addListener(this)
        NavigationManager.notifier.notify(NavigationManagerNotification(NavigationManagerStatus.DidEnterForeground))
    }

    override fun onStop() {
        super.onStop()
        connectivityProvider.removeListener(this)
        NavigationManager.notifier.notify(NavigationManagerNotification(NavigationManagerStatus.DidEnterBackground))
    }

    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        internetState.postValue((state as? ConnectivityProvider.NetworkState.ConnectedState)?.hasInternet == true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    fun setWhiteStatusTextColor(white: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (white) flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        else flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Without an argument the status bar hides while a module or the moments popup is open. */
    fun toggleStatusBar(show: Boolean? = null) {
        if (show ?: !NavigationManager.shouldHideStatusBar) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** An anonymous user is asked to sign up (the sign-up popup leads on to log in). */
    fun showAuthenticationModal() {
        NavigationManager.presentSignupPopup(EventsManager.EntryPoint.Me)
    }
}
