/*
 * Defines a named debug setting stored in DebugTweaks.defaults under its name. The runtime type of
 * the default picks the typed read or write. Outside internal builds, reads always return the
 * default. performAction edits the value: a TweakAction default runs its action, an options list
 * opens a pick dialog, and any other default opens a text-field dialog that parses the entry to
 * the default's type. completion runs after the action, after a chosen option, or when the text
 * dialog is confirmed.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import android.widget.EditText
import android.widget.FrameLayout
import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ResourceUtil

class DebugTweak<T>(
    val category: String,
    val name: String,
    private val defaultValue: T,
    private val options: List<T>? = null,
    val restartApp: Boolean = false,
    val postAction: (() -> Unit)? = null
) {

    /**
     * The read uses defaultValue's type, not the stored entry's type. A Boolean default of true
     * with nothing stored returns true. Defaults of any other type, such as TweakAction, always
     * return the default.
     */
    var value: T
        get() {
            if (!IS_INTERNAL_BUILD) {
                return defaultValue
            }

            return when (defaultValue) {
                is Boolean -> DebugTweaks.defaults.getBoolean(name, defaultValue as Boolean) as T
                is String -> DebugTweaks.defaults.getString(name, defaultValue as String) as T
                is Int -> DebugTweaks.defaults.getInt(name, defaultValue as Int) as T
                is Float -> DebugTweaks.defaults.getFloat(name, defaultValue as Float) as T
                else -> defaultValue
            }
        }
        set(value) {
            // Writes happen even outside internal builds, though reads there ignore them. Values
            // of unlisted types are not stored.
            when (value) {
                is Boolean -> DebugTweaks.defaults.edit().putBoolean(name, value).apply()
                is String -> DebugTweaks.defaults.edit().putString(name, value).apply()
                is Int -> DebugTweaks.defaults.edit().putInt(name, value).apply()
                is Float -> DebugTweaks.defaults.edit().putFloat(name, value).apply()
            }
        }

    fun getBoolValue(): Boolean? = value as? Boolean

    /**
     * A TweakAction has no text form, so it gives null. Other values use toString, so an Int of 5
     * gives "5".
     */
    fun getStringValue(): String? = if (defaultValue is TweakAction) {
        null
    } else {
        value.toString()
    }

    fun getIntValue(): Int? = value as? Int
    fun getFloatValue(): Float? = value as? Float
    /**
     * Outside internal builds the getter returns the default, so this is always true there.
     */
    val isDefaultValue: Boolean get() = defaultValue == value

    fun performAction(completion: (() -> Unit)? = null) {
        // Runs the action and then completion right away, with no dialog.
        if (defaultValue is TweakAction) {
            (defaultValue as TweakAction).action()
            completion?.invoke()
        } else if (options != null) {
            NavigationManager.showDialog(
                name,
                negativeButton = ResourceUtil.getString(R.string.cancel),
                items = options.map { it.toString() }
            ) { which ->
                // Neutral and negative buttons leave the value unchanged
                if (which == -3 || which == -2) {
                    return@showDialog
                }

                // which is the index of the tapped item, in the same order as the mapped labels,
                // so it selects the matching option.
                value = options[which]
                completion?.invoke()
            }
        } else {
            // The field starts with the current value's text.
            val input = EditText(OkPlayApplication.applicationContext()).apply {
                setSingleLine()
                setText(getStringValue())
            }
            val container = FrameLayout(OkPlayApplication.applicationContext())
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // The same horizontal margin on both sides keeps the field away from the dialog's
            // edges.
            params.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            params.rightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            input.layoutParams = params
            container.addView(input)
            NavigationManager.showDialog(
                name,
                positiveButton = ResourceUtil.getString(R.string.save),
                negativeButton = ResourceUtil.getString(R.string.cancel),
                customView = container
            ) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val text = input.text.toString()
                    // Invalid numeric text stores nothing. A Boolean default stores nothing
                    // here, but completion still runs.
                    when (defaultValue) {
                        is String -> value = text as T
                        is Float -> text.toFloatOrNull()?.let { value = it as T }
                        is Int -> text.toIntOrNull()?.let { value = it as T }
                    }
                    // Cancel skips both storing and completion.
                    completion?.invoke()
                }
            }
        }
    }
}
