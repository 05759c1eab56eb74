/*
 * Holds a fragment whose single field, an optional login screen video, carries an optional mp4
 * string.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
data class Misc(
    val loginScreenVideo: LoginScreenVideo?
) : Fragment.Data {
    @StabilityInferred(parameters = 0)
    data class LoginScreenVideo(
        val mp4: String?
    )
}
