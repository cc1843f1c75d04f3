/*
 * Reads and writes PasswordResetRequest as a JSON object with a single string, email. Reading
 * skips every unknown key and keeps the last email seen. Writing requires a non-null value and
 * emits only that one key.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class PasswordResetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordResetRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "email")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PasswordResetRequest? {
        reader.beginObject()
        var email: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for email fails at once with unexpectedNull rather than being
                    // treated as absent.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty fires only when the object had no email key at all, as for {} or
        // {"mail":"x"}.
        return PasswordResetRequest(
                email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PasswordResetRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * 42 is the exact length of GeneratedJsonAdapter(PasswordResetRequest): 21 + 20 + 1
     * characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PasswordResetRequest").append(')')
    }
}
