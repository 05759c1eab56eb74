/*
 * Pairs a Calendar instant with display strings prepared in several formats.
 */
package se.tv4.tv4play.domain.model.content.misc

import java.util.Calendar

data class DateTime(
    val iso: Calendar,
    val readableDateTime: String,
    val readableDate: String,
    val readableDateLong: String,
    val readableDistance: String,
)
