package se.tv4.tv4play.domain.model.content.misc

/**
 * Description of the broadcasting of the stream
 *
 * Explanation of the fields:
 * airtime - What time does a channel have this item in the broadcasting schedule?
 * announcement - What are the time and the date of the broadcasting?
 * recurringBroadcast - When does the what channel broadcast the stream?
 *
 * Where:
 * airtime - "Kl. 20:00"
 * announcement - "Tis 10 mars kl. 20:00"
 * recurringBroadcast - "Tisdag 20:00  (Kanal 4)"
 */
data class Label(
    val id: String,
    /** "Kl. 20:00" */
    val airtime: String?,
    /** "Tis 10 mars kl. 20:00" */
    val announcement: String?,
    /** "Tisdag 20:00 (Kanal 4)" */
    val recurringBroadcast: String?,
)
