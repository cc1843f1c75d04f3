/*
 * Resolves app resources through the application context, so callers need no Context of their own:
 * colors, strings, plurals, dimensions, drawables, fonts and raw streams. Version checks pick the
 * theme-aware overloads on Android M and later. getFormattedString turns "font" and "color"
 * annotations in string resources into typeface and color spans, resolving them through getFont
 * and getColor. getResizedBitmap decodes a drawable and scales it to a target size.
 */
package com.selnevel.okplay.util

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.selnevel.okplay.OkPlayApplication

import io.noties.markwon.core.spans.CustomTypefaceSpan

import java.io.InputStream

object ResourceUtil {
    /**
     * Read from the application context on each access rather than held in a field.
     */
    private val resources: Resources
        get() = OkPlayApplication.applicationContext().resources

    fun getColor(@ColorRes colorId: Int): Int {
        // On M and later the null theme resolves the color without theme attributes; older
        // releases only have the theme-less overload.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(colorId, null) else resources.getColor(colorId)
    }

    fun getIntegerValue(@IntegerRes @IdRes valueRes: Int): Int {
        return resources.getInteger(valueRes)
    }

    fun getDrawable(@DrawableRes drawableId: Int): Drawable {
        return resources.getDrawable(drawableId, null)
    }

    // Without a height, width bounds the longer side and the aspect ratio is kept
    fun getResizedBitmap(@DrawableRes drawableId: Int, width: Float, height: Float? = null): Bitmap {
        val bm = BitmapFactory.decodeResource(resources, drawableId)
        var newWidth = width
        var newHeight = height ?: 0f
        if(height == null) {
            // Landscape case: a 200x100 bitmap with width 50 gives height 50 * (100 / 200) = 25.
            if (bm.width > bm.height) {
                newHeight = newWidth * (bm.height.toFloat() / bm.width.toFloat())
            }
            else {
                // Portrait or square case: the given width becomes the height, so a 100x200 bitmap
                // with width 50 gives 25x50.
                newWidth = width * (bm.width.toFloat() / bm.height.toFloat())
                newHeight = width
            }
        }
        // With an explicit height both sizes are used as given, so the ratio can change; toInt
        // drops any fraction.
        return Bitmap.createScaledBitmap(bm, newWidth.toInt(), newHeight.toInt(), true)
    }

    fun getColorStateList(@ColorRes colorId: Int): ColorStateList {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColorStateList(colorId, null) else resources.getColorStateList(colorId)
    }

    fun getString(@StringRes stringId: Int): String {
        return resources.getString(stringId)
    }

    fun getString(@StringRes stringId: Int, vararg formatArgs: Any?): String {
        return resources.getString(stringId, *formatArgs)
    }

    fun getQuantityString(@PluralsRes pluralId: Int, quantity: Int): String {
        // quantity is passed twice: once to pick the plural form and once as the format argument,
        // so a form such as "%d videos" shows the number.
        return resources.getQuantityString(pluralId, quantity, quantity)
    }

    fun getDimension(@DimenRes dimensionId: Int): Float {
        return resources.getDimension(dimensionId)
    }

    fun getDimensionPixelSize(@DimenRes dimensionId: Int): Int {
        return resources.getDimensionPixelSize(dimensionId)
    }

    fun openRawResource(@RawRes rawId: Int): InputStream {
        return resources.openRawResource(rawId)
    }

    fun TextView.setCompoundDrawableTintListHelper(@ColorInt colorId: Int) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            compoundDrawableTintList = ColorStateList.valueOf(colorId)
        }
        else {
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(colorId))
        }
    }


    fun getFont(@FontRes fontId: Int): Typeface? {
        // Returns null when the font cannot be loaded; getFormattedString then skips that
        // annotation.
        return ResourcesCompat.getFont(OkPlayApplication.applicationContext(), fontId)
    }

    fun getFormattedString(@StringRes stringId: Int): CharSequence {
        // getText, unlike getString, keeps the annotation spans from the string resource.
        val text = resources.getText(stringId)
        return getFormattedString(text)
    }

    fun getFormattedString(string: CharSequence): CharSequence {
        // Only a SpannedString carries annotations to read; plain strings and other CharSequence
        // types come back unchanged.
        val spanned = string as? SpannedString ?: return string
        val annotationArray = spanned.getSpans(0, string.length, Annotation::class.java)
        // Copies the text and its existing spans into a mutable SpannableString; span positions
        // are read from the original, so they line up.
        val spannableString = SpannableString(string)
        for(annotation in annotationArray) {
            if(annotation.key == "font") {
                val value = annotation.value
                // The annotation value must be a name OKFont.valueOf accepts; the font id it
                // yields is then loaded through getFont.
                val okFont = OKFont.valueOf(value)
                val typeface = getFont(okFont.fontId) ?: continue
                // Exclusive-exclusive flags keep text inserted at either edge out of the span.
                spannableString.setSpan(CustomTypefaceSpan(typeface), spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // An annotation has only one key, so at most one of the two branches applies to it.
            if(annotation.key == "color") {
                val value = annotation.value
                val okColor = OKColor.valueOf(value)

                // The OKColor resource is turned into a color int before the span is built.
                spannableString.setSpan(ForegroundColorSpan(getColor(okColor.colorId)), spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }
}
