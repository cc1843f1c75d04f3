/*
 * Room type converters that store an Item and a float list as JSON strings through Gson and
 * rebuild them when read.
 */
package com.selnevel.okplay.data.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.selnevel.okplay.data.models.content.Item

class ListConverter {
    @TypeConverter
    fun itemToJson(value: Item?): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToItem(value: String?): Item? = Gson().fromJson(value, Item::class.java)

    @TypeConverter
    fun floatListToJson(value: List<Float>?): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToFloatList(value: String?): List<Float> = try {
        // Parses into an array because the List element type is erased at runtime; null or
        // malformed JSON becomes an empty list.
        Gson().fromJson(value, Array<Float>::class.java).toList()
    } catch (e: Exception) {
        emptyList<Float>()
    }
}
