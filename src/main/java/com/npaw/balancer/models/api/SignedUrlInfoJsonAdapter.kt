/*
 * Converts SignedUrlInfo to and from a JSON object. fromJson walks the keys, maps each one through
 * its index in the option list to a local variable, skips unknown keys with their values, and then
 * builds the object. toJson writes the four keys in declaration order. The three text fields share
 * one String adapter, and expiration uses a Long adapter; both are fetched from Moshi once, when
 * the adapter is constructed.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Json adapter
 */
class SignedUrlInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignedUrlInfo>() {
    /**
     * Order matters: "signed_url" sits at index 2, so it fills signedUrl, and "expiration" at
     * index 3 fills expiration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resource", "token",
            "signed_url", "expiration")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "resource")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "expiration")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SignedUrlInfo").append(')') }

    override fun fromJson(reader: JsonReader): SignedUrlInfo {
        var resource: String? = null
        var token: String? = null
        var signedUrl: String? = null
        var expiration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and both the name and its value are skipped so that the reader
            // stays aligned on the next key.
            when (reader.selectName(options)) {
                0 -> resource = nullableStringAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                2 -> signedUrl = nullableStringAdapter.fromJson(reader)
                3 -> expiration = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignedUrlInfo(
            resource = resource,
            token = token,
            signedUrl = signedUrl,
            expiration = expiration
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignedUrlInfo?) {
        // Passing null throws; callers that need nullable output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resource")
        nullableStringAdapter.toJson(writer, value_.resource)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("signed_url")
        nullableStringAdapter.toJson(writer, value_.signedUrl)
        writer.name("expiration")
        nullableLongAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }
}
