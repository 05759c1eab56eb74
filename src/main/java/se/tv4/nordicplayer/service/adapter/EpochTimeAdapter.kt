/*
 * Gson deserializer that turns an ISO-8601 UTC instant string into epoch milliseconds.
 */
package se.tv4.nordicplayer.service.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.time.Instant
import java.time.format.DateTimeFormatter

internal class EpochTimeAdapter : JsonDeserializer<Long> {
    /**
     * A null element yields 0L, and "1970-01-01T00:00:01Z" yields 1000. A string that ISO_INSTANT
     * cannot parse throws DateTimeParseException.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?) =
        json?.asString
            ?.let { Instant.from(DateTimeFormatter.ISO_INSTANT.parse(it)) }
            ?.toEpochMilli()
            ?: 0L
}
