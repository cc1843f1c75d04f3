/*
 * Converts SSOAuthenticate to and from JSON for Moshi. The constructor fetches one sub-adapter per
 * field type from the Moshi instance, once. fromJson matches each key to an index in a fixed name
 * list, keeps the values in locals and builds the object only after the closing brace. toJson
 * writes all five keys in a fixed order.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SSOAuthenticateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SSOAuthenticate>() {
  /**
   * The index order must match the when branches in fromJson: "token" is 0 and
   * "conversionAttributionData" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "provider", "email",
      "name", "conversionAttributionData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val providerTypeAdapter: JsonAdapter<ProviderType> =
      moshi.adapter<ProviderType>(ProviderType::class.java, emptySet(), "provider")

  /**
   * Both email and name use this adapter; it is nullable, so a JSON null for either field is
   * accepted rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "conversionAttributionData")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SSOAuthenticate").append(')') }

  public override fun fromJson(reader: JsonReader): SSOAuthenticate {
    var token: String? = null
    var provider: ProviderType? = null
    var email: String? = null
    var name: String? = null
    var conversionAttributionData: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A token key that holds JSON null throws here. A token key that is absent is caught only
        // after the loop.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)

        1 -> provider = providerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)

        2 -> email = nullableStringAdapter.fromJson(reader)

        3 -> name = nullableStringAdapter.fromJson(reader)

        4 -> conversionAttributionData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if token or provider never appeared; if a key repeats, the last value read is the one
    // kept.
    return SSOAuthenticate(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        email = email,
        name = name,
        conversionAttributionData = conversionAttributionData
    )
  }

  /**
   * For null optional fields the nullable adapters write a JSON null, which the writer may drop
   * depending on its serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value_`: SSOAuthenticate?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, `value_`.token)
    writer.name("provider")
    providerTypeAdapter.toJson(writer, `value_`.provider)
    writer.name("email")
    nullableStringAdapter.toJson(writer, `value_`.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value_`.name)
    writer.name("conversionAttributionData")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, `value_`.conversionAttributionData)
    writer.endObject()
  }
}
