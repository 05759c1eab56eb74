/*
 * Gson deserializer that re-parses a JSON element's text into an org.json JSONObject.
 */
package se.tv4.nordicplayer.service.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import org.json.JSONObject

internal class JSONObjectAdapter : JsonDeserializer<JSONObject?> {
    /**
     * A null element gives null. A non-object element such as an array makes the JSONObject
     * constructor throw.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = json?.let { JSONObject(it.toString()) }
}
