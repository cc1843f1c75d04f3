/*
 * Reads and writes AddNewChild as a JSON object for Moshi. fromJson accepts keys in any order by
 * matching them against the options table and skips unknown keys. Each value goes through a strict
 * or a nullable string adapter. fromJson checks name before building the object, and toJson writes
 * all three keys in a fixed order.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddNewChildJsonAdapter(moshi: Moshi) : JsonAdapter<AddNewChild>() {
  /**
   * The index of each name here must match the when branches in fromJson: 0 is name, 1 is birthday
   * and 2 is relationship.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "birthday", "relationship")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "birthday")

  override fun fromJson(reader: JsonReader): AddNewChild {
    var name: String? = null
    var birthday: String? = null
    var relationship: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options, and that case falls to the else
      // branch.
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          // This rejects an explicit JSON null for name, which is a different case from a missing
          // key, checked after the loop.
          if (name == null) {
            throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
          }
        }
        1 -> birthday = nullableStringAdapter.fromJson(reader)
        2 -> relationship = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached when the object had no name key at all, so a payload such as
    // {"birthday":"x"} still fails.
    if (name == null) {
      throw JsonDataException("Required property 'name' missing at ${reader.path}")
    }
    return AddNewChild(
        name = name,
        birthday = birthday,
        relationship = relationship
    )
  }

  override fun toJson(writer: JsonWriter, value: AddNewChild?) {
    // A top-level null is refused here; the adapter has to be wrapped with nullSafe() to accept
    // one.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("birthday")
    nullableStringAdapter.toJson(writer, value.birthday)
    writer.name("relationship")
    nullableStringAdapter.toJson(writer, value.relationship)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AddNewChild").append(')') }
}
