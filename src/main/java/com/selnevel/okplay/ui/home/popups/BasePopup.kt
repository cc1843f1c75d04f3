/*
 * Hosts a data-bound popup view inside the activity window and drives its opening and closing
 * through a bottom-sheet behavior, reporting each stage to NavigationManager. Construction
 * inflates the layout, sets up tap-to-dismiss, and attaches a sheet callback. showPopup waits for
 * a layout pass and then expands the sheet; hidePopup sends the sheet to hidden. The callback
 * turns STATE_EXPANDED into didShowPopup and routes STATE_HIDDEN through STATE_COLLAPSED into
 * didHidePopup, which detaches and unbinds the view. Subclasses supply the layout, the sheet,
 * background and close views, and flags that this class reads during construction.
 */
package com.selnevel.okplay.ui.home.popups

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.OverScroller
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.onLayoutChange
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.toastLong
import com.selnevel.okplay.util.toastShort
import com.selnevel.okplay.views.LockableBottomSheetBehavior
import org.koin.core.KoinComponent
import timber.log.Timber

/**
 * Init reads layoutRes, alwaysOnTop, dismissable, popup, popupBg, closeButton and swipeEnabled
 * before the subclass's own initializers run, so overrides of these must be getters rather than
 * stored values.
 */
abstract class BasePopup<DB : ViewDataBinding>(private val activity: AppCompatActivity) :
    KoinComponent {

    /**
     * Set to false by hidePopup; showPopup does not change it.
     */
    var isVisible = true
    var binding: DB? = null
    /**
     * Stays null if setup in init fails. In that case hidePopup only sends its notification and
     * never reaches didHidePopup.
     */
    private var bottomSheetBehavior: LockableBottomSheetBehavior<ConstraintLayout>? = null

    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Read on each access, so the popup uses the app-wide scopes instead of owning its own.
     */
    val mainScope get() = com.selnevel.okplay.util.mainScope
    val ioScope get() = com.selnevel.okplay.util.ioScope

    abstract val layoutRes: Int

    abstract val popup: ConstraintLayout?
    abstract val popupBg: View?
    abstract val closeButton: View?

    open val alwaysOnTop = false
    open val addNotchPadding = true
    open val swipeEnabled = true
    open val dismissable = true
    open val animate = true

    init {
        try {
            val rootView =
                activity.window.decorView.rootView as ViewGroup
            // With alwaysOnTop the view goes into the window's root itself; otherwise it goes
            // under the popup_layout container found in that root.
            val rootViewGroup = if (alwaysOnTop) rootView else rootView.findViewById<ViewGroup>(R.id.popup_layout)
            // Attaching at inflation puts the popup in the hierarchy right away, and it stays
            // there until didHidePopup removes it.
            binding = DataBindingUtil.inflate(
                activity.layoutInflater,
                layoutRes,
                rootViewGroup,
                true
            )


            // Non-dismissable popups get no tap handlers here, so they close only when hidePopup
            // is called from elsewhere.
            if (dismissable) {
                popupBg?.setOnSingleClickListener {
                    hidePopup()
                }

                closeButton?.setOnSingleClickListener {
                    hidePopup()
                }
            }

            // BottomSheetBehavior.from throws if the view carries no bottom-sheet behavior, and a
            // null popup fails the cast. Either exception lands in the catch below, so no callback
            // or peek setup happens.
            bottomSheetBehavior =
                popup?.let { it -> BottomSheetBehavior.from(it) } as LockableBottomSheetBehavior<ConstraintLayout>

            bottomSheetBehavior?.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                // Drives the dimmed background from the sheet position: the offset rises toward 1
                // as the sheet expands, so the background fades in on open and out on close.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    popupBg?.alpha = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // When animation is off, aborting the scroller during settling makes the
                        // sheet jump straight to its target state.
                        BottomSheetBehavior.STATE_SETTLING -> {
                            if(!animate) {
                                bottomSheetBehavior?.let {
                                    it.disableAnimation()
                                }
                            }
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            didShowPopup()
                        }
                        // Reached after the STATE_HIDDEN step below, which ends the popup's life.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            didHidePopup()
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            // Collapsing a hidden sheet leads to didHidePopup()
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
            })
            // With a peek height of zero, the collapsed position is fully off screen, so
            // collapsing after a hide shows nothing.
            bottomSheetBehavior?.setPeekHeight(0)
            // hidePopup settles to STATE_HIDDEN, which the sheet only accepts when hideable.
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.isSwipeEnabled = swipeEnabled
        } catch (e: Exception) {
            // A setup failure is only logged; the popup object is still created.
            Timber.e(e)
        }
    }

    /**
     * Runs from the callback once the sheet is fully expanded, not when showPopup is called.
     */
    open fun didShowPopup() {
        NavigationManager.notifier.notify(
            NavigationManagerNotification(
                NavigationManagerStatus.PopupDidOpen,
                this
            )
        )
    }

    /**
     * The view is removed and unbound before NavigationManager is told, so PopupDidClose listeners
     * see it already gone.
     */
    open fun didHidePopup() {
        popupBg?.visibility = View.GONE
        (binding?.root?.parent as ViewGroup?)?.let { root ->
            root.removeView(binding?.root)
        }

        binding?.unbind()

        NavigationManager.didDismissPopup(this)
        NavigationManager.notifier.notify(
            NavigationManagerNotification(
                NavigationManagerStatus.PopupDidClose,
                this
            )
        )
    }

    /**
     * Applies the value from the layout callback in showPopup as top padding; subclasses may
     * override this to pad other views.
     */
    open fun updateLayout(notchHeight: Int) {
        popup?.setPadding(0, notchHeight, 0, 0)
    }

    /**
     * Expansion waits for the layout-change callback, so the padding is applied before the sheet
     * opens. The background starts at alpha 0 and onSlide fades it up.
     */
    open fun showPopup() {
        NavigationManager.willShowPopup(this)
        try {
            binding?.root?.onLayoutChange { layoutHeight ->
                if (addNotchPadding) {
                    updateLayout(layoutHeight)
                }
                popupBg?.visibility = View.VISIBLE
                popupBg?.alpha = 0f

                // Raises the popup above sibling views added to the same container after it.
                binding?.root?.let { view -> view.bringToFront() }
                bottomSheetBehavior?.let { bottomSheetBehavior ->
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The state change is asynchronous: PopupWillClose goes out first, and the view is removed
     * later, when the callback sees STATE_HIDDEN.
     */
    open fun hidePopup() {
        NavigationManager.notifier.notify(
            NavigationManagerNotification(
                NavigationManagerStatus.PopupWillClose,
                this
            )
        )
        bottomSheetBehavior?.let {
            it.state = BottomSheetBehavior.STATE_HIDDEN
        }

        isVisible = false
    }

    /**
     * Uses the application context, so the toast still shows after the popup's views are gone.
     * Text messages get the long duration, resource ids the short one.
     */
    fun showErrorMessage(message: String) {
        try {
            OkPlayApplication.applicationContext().toastLong(message)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun showErrorMessage(messageId: Int) {
        try {
            OkPlayApplication.applicationContext().toastShort(messageId)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Clearing focus first releases any focused field. The keyboard is then hidden using the
     * root's window token, and the system UI is hidden again only when the host is MainActivity.
     */
    open fun hideKeyboard() {
        binding?.root?.clearFocus()
        val inputMethodManager = OkPlayApplication.applicationContext()
            .getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding?.root?.windowToken, 0)

        (activity as? MainActivity)?.hideSystemUI()
    }

    /**
     * Shrinks the container uniformly to fit the window minus default padding on each side, and
     * never enlarges it. Example: a 1000x600 window with padding 20 leaves 960x560. A 1200x500
     * design gets 960/1200 = 0.8 from the width, and its height fits. An 800x700 design gets
     * 560/700 = 0.8 from the height.
     */
    fun scalePopup(
        @DimenRes widthId: Int,
        @DimenRes heightId: Int,
        container: View?
    ) {
        val rootWidth = activity.window?.decorView?.rootView?.width?.toFloat()
        val rootHeight = activity.window?.decorView?.rootView?.height?.toFloat()
        if (rootWidth != null && rootHeight != null) {
            val defaultPadding = ResourceUtil.getDimension(R.dimen.default_padding)
            val availableWidth = (rootWidth) - 2 * defaultPadding
            val availableHeight = rootHeight - 2 * defaultPadding
            val defaultWidth = ResourceUtil.getDimension(widthId)
            val defaultHeight = ResourceUtil.getDimension(heightId)

            var scale = 1f
            if (availableWidth < defaultWidth) {
                scale = (availableWidth / defaultWidth).coerceAtMost(1f)
            }

            if (availableHeight < defaultHeight) {
                // Taking the smaller of the two ratios keeps both dimensions inside the available
                // space.
                scale = (availableHeight / defaultHeight).coerceAtMost(scale)
            }

            // At scale 1 nothing is written, so any earlier scale on the container is left in
            // place.
            if (scale < 1) {
                container?.scaleX = scale
                container?.scaleY = scale
            }

        }
    }
}

// Stops the running settle animation by aborting the drag helper's scroller via reflection
private fun BottomSheetBehavior<ConstraintLayout>.disableAnimation() {
    getViewDragHelper(this)?.let { viewDragHelper ->
        getScroller(viewDragHelper)?.let { scroller ->
            scroller.abortAnimation()
        }
    }
}

/**
 * getDeclaredField searches BottomSheetBehavior itself, not the runtime subclass, and reads the
 * field from the passed instance. A missing field name throws NoSuchFieldException to the caller.
 */
private fun getViewDragHelper(view:  BottomSheetBehavior<ConstraintLayout>): ViewDragHelper? {
    val viewClass = BottomSheetBehavior::class.java
    var viewDragHelperInstance: ViewDragHelper? = null

    val viewDragHelper = viewClass.getDeclaredField("viewDragHelper")
    viewDragHelper.isAccessible = true
    viewDragHelper.get(view)?.let {
        viewDragHelperInstance = (it as? ViewDragHelper)
    }

    return viewDragHelperInstance
}

private fun getScroller(viewDragHelper: ViewDragHelper): OverScroller? {
    val viewDragHelperClass = ViewDragHelper::class.java
    var scrollerInstance: OverScroller? = null

    // Same lookup on ViewDragHelper's scroller field. The safe cast yields null, rather than
    // throwing, if the value is not an OverScroller.
    val scroller = viewDragHelperClass.getDeclaredField("mScroller")
    scroller.isAccessible = true
    scroller.get(viewDragHelper)?.let {
        scrollerInstance = (it as? OverScroller)
    }
    return scrollerInstance
}
