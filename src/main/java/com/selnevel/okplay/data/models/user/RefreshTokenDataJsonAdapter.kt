/*
 * Converts RefreshTokenData to and from a JSON object with Moshi. fromJson reads keys in any order
 * into locals and uses a bitmask to record whether grant_type was seen. If it was, fromJson calls
 * the primary constructor. Otherwise it calls the Kotlin defaults constructor, so grant_type takes
 * its declared default. toJson always writes both keys.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefreshTokenDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshTokenData>() {
  /**
   * Key order here fixes the indices selectName returns in fromJson: 0 for grant_type, 1 for
   * refresh_token, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("grant_type",
      "refresh_token")

  /**
   * Shared by both fields, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grant_type")

  /**
   * The defaults constructor is found by reflection once and then cached. It is volatile so other
   * threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<RefreshTokenData>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RefreshTokenData").append(')')
  }

  override fun fromJson(reader: JsonReader): RefreshTokenData {
    var grant_type: String? = null
    var refresh_token: String? = null
    // Bit 0 stays set until grant_type is read, so -1 means no defaultable parameter was supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> {
          grant_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grant_type",
              "grant_type", reader)
          // $mask is inverted and shifted by the ordinal
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          refresh_token = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, so this branch runs only when grant_type was present. The cast
    // holds because a JSON null for grant_type has already thrown.
    return if (mask0 == -2) {
        // All parameters with defaults are set, invoke the constructor directly
        RefreshTokenData(
            grant_type = grant_type as String,
            refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token",
                "refresh_token", reader)
        )
    } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RefreshTokenData> = this.constructorRef ?:
            RefreshTokenData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // Mask -1 marks grant_type as absent, so the defaults constructor substitutes
        // "refresh_token". The trailing null fills the marker parameter.
        localConstructor.newInstance(
            grant_type,
            refresh_token ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
            mask0,
            null
        )
    }
  }

  /**
   * Writes both keys in declaration order and rejects a null value.
   */
  override fun toJson(writer: JsonWriter, value_: RefreshTokenData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grant_type)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refresh_token)
    writer.endObject()
  }
}
