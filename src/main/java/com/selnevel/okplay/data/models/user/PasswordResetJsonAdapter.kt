/*
 * Reads and writes PasswordReset as a JSON object of three strings (token, password and
 * passwordConfirmation), all through one shared String adapter from Moshi. Reading loops over the
 * object's names, stores matches in local nullables and skips unknown keys. The object is built
 * only after endObject. Writing refuses a null value and emits the three keys in the same order
 * every time.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class PasswordResetJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordReset>() {
    /**
     * selectName returns the position in this list, so 0, 1 and 2 drive the when branches below,
     * and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "password",
            "passwordConfirmation")

    /**
     * This adapter is shared by every property, although it is looked up under the first name,
     * token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "token")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PasswordReset? {
        reader.beginObject()
        var token: String? = null
        var password: String? = null
        var passwordConfirmation: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                            reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                            "password", reader)
                }
                2 -> {
                    // The two password strings are read separately, and nothing here compares
                    // them.
                    passwordConfirmation = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("passwordConfirmation", "passwordConfirmation", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input fails here, after the whole object is consumed. An explicit
        // null has already failed inside the loop.
        return PasswordReset(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                passwordConfirmation = passwordConfirmation ?: throw Util.missingProperty("passwordConfirmation", "passwordConfirmation", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PasswordReset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("passwordConfirmation")
        stringAdapter.toJson(writer, value_.passwordConfirmation)
        writer.endObject()
    }

    /**
     * Capacity 35 equals the length of GeneratedJsonAdapter(PasswordReset): 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PasswordReset").append(')')
    }
}
