/*
 * Converts RegisterNewUser to and from a JSON object with Moshi. fromJson collects each known key
 * into a local and throws when name, email or password is null or missing. A bitmask records
 * whether conversionAttributionData appeared. Since only that field has a default, its bit alone
 * decides between the primary constructor and the reflective Kotlin defaults constructor. toJson
 * writes all five keys in declaration order.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterNewUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterNewUser>() {
  /**
   * Indices 0 to 4 follow this order and select the branches of the when in fromJson; unknown keys
   * get -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "password",
      "conversionAttributionData", "analytics")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Map values are read as Any, so nested JSON comes back as Moshi's generic maps, lists, strings,
   * numbers, booleans or null.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "conversionAttributionData")

  /**
   * No null check follows its reads in fromJson, so a JSON null for analytics is kept as null.
   */
  private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "analytics")

  /**
   * The defaults constructor is looked up once and then reused. Volatile makes the cached
   * reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterNewUser>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RegisterNewUser").append(')')
  }

  override fun fromJson(reader: JsonReader): RegisterNewUser {
    var name: String? = null
    var email: String? = null
    var password: String? = null
    var conversionAttributionData: Map<String, Any?>? = null
    var analytics: MutableMap<String, String>? = null
    // Bit 3 matches conversionAttributionData's position among the constructor parameters. No
    // other bit is ever cleared, because no other parameter has a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. A JSON null for any of the three required
        // strings throws at once.
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        2 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        // Bit 3 is cleared even for a JSON null, so an explicit null is passed through as given
        // rather than replaced by the default.
        3 -> {
          conversionAttributionData =
              nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          // $mask is inverted and shifted by the ordinal
          mask0 = mask0 and (1 shl 3).inv()
        }
        // analytics has no default and takes no mask bit. A missing key leaves it null, which the
        // constructor accepts.
        4 -> {
          analytics =
              nullableMutableMapOfStringStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 (value 8) cleared is -9, which is reached only when conversionAttributionData
    // was present.
    return if (mask0 == -9) {
        // All parameters with defaults are set, invoke the constructor directly
        RegisterNewUser(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            conversionAttributionData = conversionAttributionData,
            analytics = analytics
        )
    } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RegisterNewUser> = this.constructorRef ?:
            RegisterNewUser::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Map::class.java, Map::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // With mask -1, the defaults constructor sets conversionAttributionData to its default
        // null. Required fields are still checked first, and the final null fills the marker
        // argument.
        localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            email ?: throw Util.missingProperty("email", "email", reader),
            password ?: throw Util.missingProperty("password", "password", reader),
            conversionAttributionData,
            analytics,
            mask0,
            null
        )
    }
  }

  /**
   * Rejects a null value; callers that need nulls must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterNewUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    // Both map keys are written even when the value is null; whether a null is actually emitted
    // depends on the writer's serializeNulls setting.
    writer.name("conversionAttributionData")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.conversionAttributionData)
    writer.name("analytics")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }
}
