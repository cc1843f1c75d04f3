/*
 * Converts CreateMoment objects to and from JSON objects with Moshi. fromJson reads keys in any
 * order through options and hands each value to one of five per-type adapters, fetched once from
 * the Moshi instance. It records in a bitmask which of the six non-null keys it saw. When all six
 * are present it calls the constructor directly; otherwise it calls a reflectively found
 * constructor, cached in constructorRef, and passes it the mask. toJson writes all ten keys in a
 * fixed order with the same adapters.
 */
package com.selnevel.okplay.data.models.moment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateMomentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateMoment>() {

    /**
     * Looked up once and reused. Because it is volatile, a value stored by one thread is seen by
     * others, though two first calls may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateMoment>? = null

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson; a key not in the list gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("capturedAt", "childId", "encryptionIv", "encryptionKey", "id",
            "mediaType", "moduleId", "size", "timestamps", "duration")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "capturedAt")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "id")


    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "size")


    /**
     * The element type is the boxed Float because list elements cannot be primitives.
     */
    private val nullableListOfFloatAdapter: JsonAdapter<List<Float>?> = moshi.adapter<List<Float>?>(
        Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
        emptySet(), "timestamps")


    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
        emptySet(), "duration")

    /**
     * A capacity of 34 is exactly the length of the text built below.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CreateMoment").append(')') }

    override fun fromJson(reader: JsonReader): CreateMoment {

        var capturedAt: String? = null
        var childId: String? = null
        var encryptionIv: String? = null
        var encryptionKey: String? = null
        var id: String? = null
        var mediaType: String? = null
        var moduleId: String? = null
        // Starts at 0 rather than null so that newInstance can unbox it into the primitive int
        // parameter when the key is absent.
        var size: Int? = 0
        var timestamps: List<Float>? = null
        var duration: Float? = null
        reader.beginObject()
        // All bits set means nothing has been read yet. Each non-null key clears the bit matching
        // its argument position, so a full read leaves bits 0, 1, 2, 3, 5 and 7 cleared, that is
        // ~0xAF.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // An unknown key is consumed along with its value and otherwise ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    capturedAt = stringAdapter.fromJson(reader)
                    // A JSON null here throws a JsonDataException naming the field and reader
                    // path; a repeated key simply overwrites the earlier value.
                    if (capturedAt == null) {
                        throw Util.unexpectedNull("capturedAt", "capturedAt", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    childId = stringAdapter.fromJson(reader)
                    if (childId == null) {
                        throw Util.unexpectedNull("childId", "childId", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    encryptionIv = stringAdapter.fromJson(reader)
                    if (encryptionIv == null) {
                        throw Util.unexpectedNull("encryptionIv", "encryptionIv", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    encryptionKey = stringAdapter.fromJson(reader)
                    if (encryptionKey == null) {
                        throw Util.unexpectedNull("encryptionKey", "encryptionKey", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // id has no null check and no mask bit, so both a JSON null and an absent key
                    // leave it null.
                    id = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    mediaType = stringAdapter.fromJson(reader)
                    if (mediaType == null) {
                        throw Util.unexpectedNull("mediaType", "mediaType", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    moduleId = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    size = intAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    timestamps = nullableListOfFloatAdapter.fromJson(reader)
                }
                9 -> {
                    duration = nullableFloatAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: with all six keys present, mask0 is ~0xAF and the direct call runs. If "size"
        // is missing, bit 7 stays set, mask0 is ~0x2F and the reflective path runs.
        if (mask0 == 0x000000af.inv()) {

            return CreateMoment(
                capturedAt = capturedAt as String,
                childId = childId as String,
                encryptionIv = encryptionIv as String,
                encryptionKey = encryptionKey as String,
                id = id,
                mediaType = mediaType as String,
                moduleId = moduleId,
                size = size!!,
                timestamps = timestamps,
                duration = duration,
            )
        } else {

            // Looks up the constructor that takes the ten properties plus an int mask and a
            // marker, the Kotlin form for calls that use default arguments.
            val localConstructor: Constructor<CreateMoment> = this.constructorRef ?:
            CreateMoment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, List::class.java,
                Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Each set bit in mask0 tells the constructor to use its own default for that
            // parameter instead of the passed value; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                capturedAt,
                childId,
                encryptionIv,
                encryptionKey,
                id,
                mediaType,
                moduleId,
                size,
                timestamps,
                duration,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateMoment?) {
        // Accepts only non-null values; callers that need null support wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("capturedAt")
        stringAdapter.toJson(writer, value_.capturedAt)
        writer.name("childId")
        stringAdapter.toJson(writer, value_.childId)
        writer.name("encryptionIv")
        stringAdapter.toJson(writer, value_.encryptionIv)
        writer.name("encryptionKey")
        stringAdapter.toJson(writer, value_.encryptionKey)
        writer.name("id")
        // Whether a null id is written as a JSON null or left out depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("mediaType")
        stringAdapter.toJson(writer, value_.mediaType)
        writer.name("moduleId")
        nullableStringAdapter.toJson(writer, value_.moduleId)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("timestamps")
        nullableListOfFloatAdapter.toJson(writer, value_.timestamps)
        writer.name("duration")
        nullableFloatAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
