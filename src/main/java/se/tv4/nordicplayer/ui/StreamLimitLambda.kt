/*
 * Chooses which location view to compose for a streaming location, based on an integer kind.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import se.tv4.nordicplayer.video.StreamingLocation

class StreamLimitLambda(private val location: StreamingLocation, private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Only kind 0 gives LocationInfo; every other value gives LocationInfoTv.
        return when (kind) {
            0 -> LocationInfo(location)
            else -> LocationInfoTv(location)
        }
    }
}
