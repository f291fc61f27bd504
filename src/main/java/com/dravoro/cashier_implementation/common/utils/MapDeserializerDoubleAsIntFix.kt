/*
 * Walks a JSON tree recursively, turning arrays into lists, objects into maps that keep key order,
 * and primitives into Boolean, String or a number; JSON null becomes null. deserialize returns
 * null when the top level is not an object.
 */
package com.dravoro.cashier_implementation.common.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Gson reads every JSON number in a Map<String, Any> as a Double (3 becomes 3.0). This
 * deserializer keeps whole numbers as Int (or Long when too big for Int), and walks nested
 * objects and arrays the same way.
 */
class MapDeserializerDoubleAsIntFix : JsonDeserializer<Map<String, Any?>> {

    @Suppress("UNCHECKED_CAST")
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Map<String, Any?>? {
        return read(json) as? Map<String, Any?>
    }

    private fun read(element: JsonElement): Any? {
        return when {
            element.isJsonArray -> element.asJsonArray.map { read(it) }
            element.isJsonObject -> {
                val map = LinkedHashMap<String, Any?>()
                element.asJsonObject.entrySet().forEach { (key, value) -> map[key] = read(value) }
                map
            }
            element.isJsonPrimitive -> {
                val primitive = element.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    primitive.isString -> primitive.asString
                    primitive.isNumber -> {
                        val number = primitive.asNumber.toDouble()
                        if (Math.ceil(number) == number && !number.isInfinite()) {
                            // The literal text is parsed first, so large integers keep every
                            // digit; a literal such as 3.0 or 1e3 fails that parse and falls back
                            // to the double, giving 3 and 1000.
                            val asLong = primitive.asString.toLongOrNull() ?: number.toLong()
                            // For example, 7 gives Int 7, 3000000000 gives a Long, and 2.5 stays a
                            // Double.
                            if (asLong in Int.MIN_VALUE..Int.MAX_VALUE) asLong.toInt() else asLong
                        } else {
                            number
                        }
                    }
                    else -> null
                }
            }
            else -> null
        }
    }
}
