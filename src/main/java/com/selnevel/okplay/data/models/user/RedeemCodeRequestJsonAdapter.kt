/*
 * Reads and writes RedeemCodeRequest as a JSON object holding one string, code, through a String
 * adapter from Moshi. Reading skips unknown keys and builds the object after endObject. Writing
 * rejects null and emits the single key.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class RedeemCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RedeemCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "code")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RedeemCodeRequest? {
        reader.beginObject()
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If code appears twice, the last value wins. A JSON null fails here instead.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over a nested object or array whole, so unknown keys of any
                    // shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a code key, such as {}, fails here with missingProperty.
        return RedeemCodeRequest(
                code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RedeemCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * Capacity 39 matches GeneratedJsonAdapter(RedeemCodeRequest): 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RedeemCodeRequest").append(')')
    }
}
