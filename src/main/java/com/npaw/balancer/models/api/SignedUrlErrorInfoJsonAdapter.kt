/*
 * Converts SignedUrlErrorInfo to and from a JSON object. fromJson matches each key by its index in
 * a fixed option list, stores each value in a local, and builds the object once the object closes.
 * toJson writes the three keys in a fixed order. One String adapter serves both text fields, and
 * one Long adapter serves expiration; both come from the Moshi instance at construction.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Json adapter
 */
class SignedUrlErrorInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignedUrlErrorInfo>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers tested in fromJson, so reordering these
     * names changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_code", "error_message",
            "expiration")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorCode")

    /**
     * javaObjectType requests the boxed Long so the adapter's type matches the nullable expiration
     * field.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "expiration")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SignedUrlErrorInfo").append(')') }

    override fun fromJson(reader: JsonReader): SignedUrlErrorInfo {
        var errorCode: String? = null
        var errorMessage: String? = null
        var expiration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options. A key missing from the input
            // leaves its field null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> errorCode = nullableStringAdapter.fromJson(reader)
                1 -> errorMessage = nullableStringAdapter.fromJson(reader)
                2 -> expiration = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignedUrlErrorInfo(
            errorCode = errorCode,
            errorMessage = errorMessage,
            expiration = expiration
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignedUrlErrorInfo?) {
        if (value_ == null) {
            // A null object is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_code")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("expiration")
        nullableLongAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }
}
