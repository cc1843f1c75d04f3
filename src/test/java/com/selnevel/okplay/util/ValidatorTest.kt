/*
 * Runs under Robolectric between TestHost.start and TestHost.stop, and checks two things: that six
 * Validator rules accept or reject texts lying on either side of their limits, and that the
 * EditText validate extension shows the given error string on a failing text and leaves no error
 * once the text passes.
 */
package com.selnevel.okplay.util

import android.widget.EditText
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Guards the form rules the sign-up, login, child and promo-code fields check through [Validator]. */
@RunWith(RobolectricTestRunner::class)
class ValidatorTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun eachRuleAcceptsAndRejectsAtItsEdge() {
        // Each pair holds a text and whether the rule must accept it, placed on both sides of a
        // limit. NICKNAME takes "Jo" but not "J". PASSWORD takes "SECRET12" but not "secret12" or
        // the 7-character "Secret1". PROMO_CODE_LONG takes 20 characters but not 21.
        val cases = mapOf(
            Validator.REQUIRED to listOf("Kim" to true, "" to false, "   " to false),
            Validator.EMAIL to listOf("kid@example.com" to true, "kid@" to false, "kid example.com" to false, "" to false),
            Validator.NICKNAME to listOf("Jo" to true, "J" to false, "" to false),
            Validator.PASSWORD to listOf("Secret12" to true, "SECRET12" to true, "secret12" to false, "Secret1" to false),
            Validator.PROMO_CODE_SHORT to listOf("ABCD" to true, "ABC" to false),
            Validator.PROMO_CODE_LONG to listOf("A".repeat(20) to true, "A".repeat(21) to false)
        )
        cases.forEach { (validator, texts) ->
            texts.forEach { (text, valid) -> assertEquals("$validator \"$text\"", valid, validator.validate(text)) }
        }
    }

    @Test
    fun editTextShowsTheErrorUntilTheTextPasses() {
        // The field is built on the Robolectric application context, so no activity has to be
        // started.
        val field = EditText(RuntimeEnvironment.getApplication())
        field.setText("kid@")
        assertFalse(field.validate(Validator.EMAIL, R.string.invalid_email))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_email), field.error?.toString())

        field.setText("kid@example.com")
        assertTrue(field.validate(Validator.EMAIL, R.string.invalid_email))
        assertNull(field.error)
    }
}
