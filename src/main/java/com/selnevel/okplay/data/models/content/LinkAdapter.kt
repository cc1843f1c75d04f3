/*
 * Reads a link for Moshi from either a bare href string or a JSON object that Gson binds to Link.
 */
package com.selnevel.okplay.data.models.content

import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class LinkAdapter(): JsonAdapter<Link>() {
    // A link arrives either as a bare href string or as a full link object
    override fun fromJson(reader: JsonReader): Link? {
        return when(reader.peek()) {
            JsonReader.Token.STRING -> Link(reader.nextString(), null)
            JsonReader.Token.BEGIN_OBJECT -> {
                // The object is read as a plain value and turned back into a JSON string for Gson
                // to bind, and a failure in either step returns null rather than throwing.
                val obj = try {
                    Gson().toJson(reader.readJsonValue())
                } catch (ex: Exception) {
                    return null
                }
                try {
                    Gson().fromJson(obj, Link::class.java)
                } catch (ex: Exception) {
                    return null
                }
            }
            else -> { reader.skipValue(); null }
        }
    }

    override fun toJson(writer: JsonWriter, value: Link?) {

    }
}
