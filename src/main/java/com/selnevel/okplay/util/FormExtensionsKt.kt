/*
 * Extension helpers for form fields. There are listener wrappers for text changes and focus, and a
 * TextView date property that reads and writes display-format text. The rest are birthday
 * reformatting, EditText validation that sets the field's error, and simple string rules for
 * emails, nicknames, passwords and promo codes. JvmName fixes the Java class name for these
 * top-level functions.
 */
@file:JvmName("FormExtensionsKt")

package com.selnevel.okplay.util

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView

import com.selnevel.okplay.SIMPLE_DATE_FORMAT
import com.selnevel.okplay.SIMPLE_DISPLAY_DATE_FORMAT

import java.util.Date
import java.util.Locale

/**
 * Only afterTextChanged forwards to the callback, with the full current text; the other two
 * TextWatcher methods do nothing.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Fires only when the field gains focus. It replaces any existing focus listener, so using it
 * together with afterFocus on one field keeps only the last one set.
 */
fun EditText.onFocus(focusChange: () -> Unit) {
    this.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            focusChange()
        }
    }
}

/**
 * Fires only when the field loses focus, and also replaces any existing focus listener.
 */
fun EditText.afterFocus(handler: () -> Unit) {
    setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            handler()
        }
    }
}

/**
 * Empty or unparseable text reads as the current date instead of throwing.
 */
var TextView.date: Date
    get() {
        return try {
            if (text.isNullOrEmpty()) Date() else {
                // parse returning null also falls back to the current date.
                SIMPLE_DISPLAY_DATE_FORMAT.parse(text.toString()) ?: Date()
            }
        } catch (ex: Exception) { Date() }
    }
    set(date) { text = SIMPLE_DISPLAY_DATE_FORMAT.format(date) }

/**
 * Reads the date in SIMPLE_DATE_FORMAT and rewrites it in the display format; returns null when
 * parse yields null.
 */
fun String.formattedBirthday(): String? {
    val date = SIMPLE_DATE_FORMAT.parse(this)
    return if (date == null) null else SIMPLE_DISPLAY_DATE_FORMAT.format(date)
}

/** The relationship as shown in pickers and labels: MOM -> "Mom" */
fun com.selnevel.okplay.data.models.user.Relationship.displayName(): String =
    name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }

fun EditText.validate(validator: Validator, errorId: Int): Boolean {
    // A failed check shows the error string on the field, and a passed check clears any earlier
    // error; the return value is whether the error is now cleared.
    error = if (validator.validate(text.toString())) null else ResourceUtil.getString(errorId)
    return error == null
}

fun String.isValidEmail(): Boolean = this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Requires at least two characters.
 */
fun String.isValidNickname(): Boolean = this.isNotEmpty() && this.length > 1
/**
 * Requires at least eight characters and at least one character that changes under lowercasing.
 * "Abcdefgh" passes, "abcdefgh" fails.
 */
fun String.isValidPassword(): Boolean = this.isNotEmpty() && this.length > 7 && this != this.lowercase(Locale.ROOT)
/**
 * Together with isPromoCodeLong, this means accepted codes are 4 to 20 characters long.
 */
fun String.isPromoCodeShort(): Boolean = this.length < 4
fun String.isPromoCodeLong(): Boolean = this.length > 20
