/*
 * Converts PostPlaySession to and from JSON by hand, following the shape of Moshi's generated
 * adapters. fromJson matches keys against a prebuilt Options table and passes each value to a
 * delegate adapter taken from the Moshi instance. A bit mask records whether serverData appeared,
 * and that mask decides whether the plain constructor or the cached default-argument constructor
 * builds the result.
 */
package com.selnevel.okplay.data.models.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class PostPlaySessionJsonAdapter(moshi: Moshi) : JsonAdapter<PostPlaySession>() {
    /**
     * The when branches in fromJson rely on this index order: 0 childId, 1 duration, 2 source, 3
     * serverData.
     */
    private val options = JsonReader.Options.of("childId", "duration", "source", "serverData");
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "childId");
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "duration");
    private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "serverData");
    /**
     * Lazily filled cache of the synthetic default-argument constructor. Two threads may both look
     * it up, and whichever result they got is stored.
     */
    @Volatile
    private var constructorRef: Constructor<PostPlaySession>? = null

    override fun fromJson(reader: JsonReader): PostPlaySession {
        reader.beginObject();
        // Starts with all bits set. A set bit tells the synthetic constructor to use that
        // parameter's default, and serverData (bit 3) is the only parameter that has one.
        var positionMask = -1;
        var childId: String? = null;
        var duration: Int? = null;
        var source: String? = null;
        var serverData: Map<String, String>? = null;
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName();
                    reader.skipValue()
                }
                0 -> childId = nullableStringAdapter.fromJson(reader);
                // An explicit JSON null for duration fails here. A missing duration key fails
                // later with missingProperty.
                1 -> duration = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader);
                2 -> source = nullableStringAdapter.fromJson(reader);
                3 -> {
                    serverData = nullableMapOfStringStringAdapter.fromJson(reader);
                    positionMask = positionMask and 8.inv()
                }
            }
        };
        reader.endObject();
        // This holds only when serverData was read: -1 and ~8 gives ~8, so no default is needed.
        if (positionMask == 8.inv()) {
            return PostPlaySession(childId, duration
                    ?: throw Util.missingProperty("duration", "duration", reader), source, serverData);
        } else {
            var localConstructor = constructorRef;
            if (localConstructor == null) {
                // The parameters are the four fields, then the mask and the marker that Kotlin
                // appends to a constructor with default arguments.
                localConstructor = PostPlaySession::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = localConstructor;
            }
            return localConstructor.newInstance(childId, duration
                    ?: throw Util.missingProperty("duration", "duration", reader), source, serverData, positionMask, null);
        }
    }

    override fun toJson(writer: JsonWriter, value: PostPlaySession?) {
        // A null value throws here, so nullable values must go through a nullSafe wrapper.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        value!!;
        writer.beginObject();
        writer.name("childId");
        nullableStringAdapter.toJson(writer, value.childId);
        writer.name("duration");
        intAdapter.toJson(writer, value.duration);
        writer.name("source");
        nullableStringAdapter.toJson(writer, value.source);
        writer.name("serverData");
        // Every key is written in fixed order, whatever the field values are.
        nullableMapOfStringStringAdapter.toJson(writer, value.serverData);
        writer.endObject()
    }

    override fun toString(): String {
        val __builder = StringBuilder(37)
        __builder.append("GeneratedJsonAdapter(").append("PostPlaySession").append(')')
        return __builder.toString()
    }
}
