/*
 * Draws a horizontal bar split into segments, each a rounded grey track with a rounded fill laid
 * over it up to the current value. `segments` holds the end of each segment as a fraction of the
 * view width, and each segment after the first starts 10dp past the previous end. Setting
 * `progress` or `downloadProgress` chooses which value is drawn and which colour pair is used,
 * then redraws. `indexOf` maps a touch x back to a segment using the same geometry.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.selnevel.okplay.R
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.ResourceUtil

class MomentProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Set by whichever of the two setters ran last, so the last value assigned picks both the
     * drawn value and the colours.
     */
    private var downloading = true
    var progress: Float = 0f
        set(value) {
            field = value
            downloading = false
            invalidate()
        }
    var downloadProgress: Float = 0f
        set(value) {
            field = value
            downloading = true
            invalidate()
        }

    private val displayProgress: Float
        get() {
            return if (downloading) downloadProgress else progress
        }
    private val backgroundColor: Paint
        get() = Paint().apply {
            this.isAntiAlias = true
            this.color = if (downloading) ResourceUtil.getColor(R.color.grey_7) else ResourceUtil.getColor(
                R.color.grey_6)
        }
    private val barColor: Paint
        get() = Paint().apply {
            this.isAntiAlias = true
            this.color = if (downloading) ResourceUtil.getColor(R.color.grey_6) else ResourceUtil.getColor(
                R.color.purple)
        }

    /**
     * Ascending end fractions of the width; the default draws one segment across the full width.
     */
    var segments = listOf(1f)
        set(value) {
            field = value; invalidate()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val padding = 10f.dpToPx()
        val height = 6.dpToPx().toFloat()
        val radius = height / 2
        val topY = 24.dpToPx().toFloat() - radius
        val bottomY = topY + height
        var lastX = 0f
        var lastProgress = 0f
        segments.forEach {
            // Example: segments [0.5, 1], width 200, gap p, displayProgress 0.75: the first
            // segment fills to x 100, then the second runs from 100+p to 200 and fills halfway,
            // since (0.75-0.5)/(1-0.5) is 0.5.
            val x = width * it
            // Fill the segment fully, leave it empty, or interpolate inside it
            val progressX =
                if (displayProgress > it) x
                else if (displayProgress < lastProgress) lastX
                else (x - lastX) * ((displayProgress - lastProgress) / (it - lastProgress)) + lastX
            canvas?.drawRoundRect(lastX, topY, x, bottomY, radius, radius, backgroundColor)
            canvas?.drawRoundRect(lastX, topY, progressX, bottomY, radius, radius, barColor)
            // The next segment starts one gap past this one's end; the gap comes out of the
            // following segment's width.
            lastX = x + padding
            lastProgress = it
        }
    }

    /**
     * Returns the index of the segment whose drawn span contains x, or null when x lies in a gap
     * or past the last segment.
     */
    fun indexOf(x: Float): Int? {
        var startX = 0f
        segments.forEachIndexed { index, it ->
            val endX = width * it
            if (startX <= x && x <= endX) {
                return index
            }
            startX = endX + 10f.dpToPx()
        }
        return null
    }
}
