/*
 * Gson DTO for one service message, with every field nullable so that absent JSON keys deserialize
 * to null.
 */
package se.tv4.tv4play.api.messages.dtos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * The level, mode, publishedAt and updatedAt values stay raw strings here.
 */
@Keep
data class ServiceMessageDto(
    @SerializedName("content")
    val content: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("level")
    val level: String?,
    @SerializedName("link")
    val link: Link?,
    @SerializedName("publishedAt")
    val publishedAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("mode")
    val mode: String?,
)
