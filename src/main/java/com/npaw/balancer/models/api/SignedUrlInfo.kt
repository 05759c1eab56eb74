/*
 * Holds a resource, token, signed URL and expiration, each nullable, read from or written to JSON.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedUrlInfo(
    var resource: String?,
    var token: String?,
    @Json(name = "signed_url")
    var signedUrl: String?,
    var expiration: Long?
)
