/*
 * Shows a floating, always-on-top debug window whose inner events view can be dragged, collapsed
 * to a 36 dp square and resized. The collapsed flag, position and size are all kept in
 * DebugTweaks.defaults. In init, a drag on the collapse button moves the view, and a near-still
 * release toggles collapse. A drag on the resize button sets the view's size. updateLayout
 * reapplies the stored values. updateTabs builds one ViewPager page per message category, and
 * those pages reload whenever the data source's list changes.
 */
package com.selnevel.okplay.ui.home.popups

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupDebugViewerBinding
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setVisible
import kotlin.math.abs
import kotlin.math.max

class DebugViewerPopup(activity: AppCompatActivity) : BasePopup<PopupDebugViewerBinding>(activity) {

    override val layoutRes get() = R.layout.popup_debug_viewer
    override val alwaysOnTop get() = true
    override val swipeEnabled = false

    override val closeButton: View? = null
    override val popupBg: View? = null
    override val popup get() = binding?.popup

    /**
     * Read from and written to DebugTweaks.defaults on every access rather than cached, so the
     * state outlives this popup instance.
     */
    private var collapsed: Boolean
        get() = DebugTweaks.defaults.getBoolean("DEBUG_VIEWER_COLLAPSED", false)
        set(value) = DebugTweaks.defaults.edit().putBoolean("DEBUG_VIEWER_COLLAPSED", value).apply()

    /**
     * Stored as Gson JSON of a Point and only written on a collapse-button release, so it is null
     * until then and updateLayout leaves the view where the layout placed it.
     */
    private var position: Point?
        get() {
            val json = DebugTweaks.defaults.getString("DEBUG_VIEWER_POSITION", null) ?: return null
            return Gson().fromJson(json, Point::class.java)
        }
        set(value) {
            DebugTweaks.defaults.edit().putString("DEBUG_VIEWER_POSITION", Gson().toJson(value)).apply()
        }

    /**
     * Only written when a resize drag ends; while null, updateLayout uses a 300 by 400 dp default.
     */
    private var size: Point?
        get() {
            val json = DebugTweaks.defaults.getString("DEBUG_VIEWER_SIZE", null) ?: return null
            return Gson().fromJson(json, Point::class.java)
        }
        set(value) {
            DebugTweaks.defaults.edit().putString("DEBUG_VIEWER_SIZE", Gson().toJson(value)).apply()
        }

    init {
        val binding = binding
        val popup = binding?.debugEventsView

        var startX = 0f;
        var startY = 0f
        var dX = 0f;
        var dY = 0f

        binding?.collapseButton?.setOnTouchListener { _, event ->
            if (popup != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = popup.x
                        startY = popup.y
                        // Keeps the finger's grab point on the view instead of snapping the view's
                        // corner to the finger: with the view at x=100 and rawX=150, dX is -50, so
                        // a move to rawX=250 puts the view at 200.
                        dX = popup.x - event.rawX
                        dY = popup.y - event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        popup.x = event.rawX + dX
                        popup.y = event.rawY + dY
                    }
                    MotionEvent.ACTION_UP -> {
                        // Barely moved: treat it as a tap
                        if (abs(popup.x - startX) < 10f && abs(popup.y - startY) < 10f) {
                            toggleCollapse()
                        }
                        // Saved after every release, tap or drag.
                        position = Point(popup.x.toInt(), popup.y.toInt())
                    }
                }
            }

            // Returning true consumes every event, so this handler alone decides between drag and
            // tap.
            return@setOnTouchListener true
        }

        var resizeDX = 0f;
        var resizeDY = 0f

        binding?.resizeButton?.setOnTouchListener { _, event ->
            if (popup != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Offset between the finger and the view's current size: a width of 600 at
                        // rawX 500 gives 100, so dragging to rawX 700 asks for 800 px.
                        resizeDX = popup.width - event.rawX
                        resizeDY = popup.height - event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Each side is floored at 300 dp, so the window cannot be shrunk below
                        // that.
                        popup.layoutParams?.width = max((event.rawX + resizeDX).toInt(), 300.dpToPx())
                        popup.layoutParams?.height = max((event.rawY + resizeDY).toInt(), 300.dpToPx())
                        // Assigning the edited params back is what makes the view lay out again
                        // with the new size.
                        popup.layoutParams = popup.layoutParams
                    }
                    MotionEvent.ACTION_UP -> {
                        // Stores the laid-out width and height at release, which may differ from
                        // the last requested values.
                        this@DebugViewerPopup.size = Point(popup.width, popup.height)
                    }
                }
            }

            return@setOnTouchListener true
        }

        // Applies the stored collapse state, position and size, then creates the tab pages.
        updateLayout()
        updateTabs()

        // Bound to the activity's lifecycle, so each change to the message list rebinds the
        // visible pages.
        DebugViewerDataSource.list.observe(activity, {
            this.binding?.viewPager?.reload()
        })
    }

    /**
     * Installs a fresh adapter and mediator, then returns to the previously selected page without
     * animation; with no binding the page index falls back to 0. Tab titles use the same category
     * order as the adapter.
     */
    private fun updateTabs() {
        val binding = binding
        val position = binding?.viewPager?.currentItem ?: 0
        binding?.viewPager?.adapter = DebugViewerTabAdapter()
        if (binding != null) {
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, index ->
                val category = DebugViewerDataSource.getCategories()[index]
                tab.text = category.name
            }.attach()
        }
        binding?.viewPager?.setCurrentItem(position, false)
    }

    private fun toggleCollapse() {
        collapsed = !collapsed
        updateLayout()
    }

    /**
     * Position is applied only if one was saved. Size is 36 dp square when collapsed, otherwise
     * the saved size or the default.
     */
    private fun updateLayout() {
        val position = position
        if (position != null) {
            binding?.debugEventsView?.x = position.x.toFloat()
            binding?.debugEventsView?.y = position.y.toFloat()
        }

        // The params may be null, hence the safe calls; they are reassigned at the end so the view
        // lays out again.
        binding?.debugEventsView?.layoutParams.run {
            if (collapsed) {
                this?.width = 36.dpToPx()
                this?.height = 36.dpToPx()
            } else {
                val size = size
                if (size == null) {
                    this?.width = 300.dpToPx()
                    this?.height = 400.dpToPx()
                } else {
                    this?.width = size.x
                    this?.height = size.y
                }
            }

            binding?.debugEventsView?.layoutParams = this
        }

        // The resize handle is hidden while collapsed, so the 36 dp square cannot be resized.
        binding?.resizeButton?.setVisible(!collapsed)
    }
}
