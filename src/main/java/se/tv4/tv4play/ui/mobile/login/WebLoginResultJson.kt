/*
 * Gson target for web app messages; @Keep preserves the field names Gson maps.
 */
package se.tv4.tv4play.ui.mobile.login

import androidx.annotation.Keep

@Keep
class WebLoginResultJson(
    val type: String,
    val payload: WebLoginResultPayloadJson?
)
