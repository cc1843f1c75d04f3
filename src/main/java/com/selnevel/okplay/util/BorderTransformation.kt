/*
 * Crops a bitmap to a circle and rings it with a coloured stroke, as a Glide bitmap
 * transformation. transform copies the source, draws an opaque circle mask on a larger transparent
 * canvas, blends the image into that mask with SRC_IN, then strokes the same circle in
 * borderColor.
 */
package com.selnevel.okplay.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * borderSize is used directly as pixels: it is both the padding added on each side and the stroke
 * width.
 */
class BorderTransformation(private val borderSize: Float,
                           private val borderColor: Int) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

    override fun transform(pool: BitmapPool,
                          toTransform: Bitmap,
                          outWidth: Int,
                          outHeight: Int): Bitmap {
        // A mutable ARGB_8888 copy is drawn, not toTransform itself.
        val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)

        val newSize = (borderSize * 2).toInt()
        val halfWidth = bitmap.width / 2
        val halfHeight = bitmap.height / 2
        // The radius fits the shorter side. A 100x80 source with borderSize 4 gives a 108x88
        // output, radius 40 and centre (54, 44).
        val radius = halfWidth.coerceAtMost(halfHeight).toFloat()
        val output = Bitmap.createBitmap(bitmap.width + newSize, bitmap.height + newSize, Bitmap.Config.ARGB_8888)

        val centerX = halfWidth + borderSize
        val centerY = halfHeight + borderSize
        val paint = Paint()
        val canvas = Canvas(output)

        // Clearing to transparent keeps the corners outside the circle see-through. The first
        // circle only needs the paint's default opaque colour to act as a mask.
        canvas.drawARGB(0, 0, 0, 0)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, radius, paint)
        // SRC_IN keeps the image's pixels only where the mask circle was drawn, which gives the
        // round crop.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, borderSize, borderSize, paint)

        paint.xfermode = null
        // A stroke is centred on its path, so with borderSize 4 the ring spans radius 38 to 42.
        // Half of it covers the image edge and half lies in the padding.
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderSize
        canvas.drawCircle(centerX, centerY, radius, paint)

        return output
    }
}
