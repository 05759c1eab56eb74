/*
 * Sends VAST tracking beacons: each event in the list whose type matches the requested type is
 * sent through the service in its own coroutine in the lifecycle scope, so the caller never waits.
 */
package se.tv4.nordicplayer.ads.vmap

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEvent
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEventType
import timber.log.Timber

@StabilityInferred(parameters = 0)
internal class VmapAdTracking(
  private val vmapService: VmapServiceImpl,
  private val coroutineScope: LifecycleCoroutineScope,
) {
  fun trackEvents(trackingEvents: List<VastTrackingEvent>, type: VastTrackingEventType) {
    for (event in trackingEvents) {
      if (event.type == type) {
        Timber.d("Track ad event: $event")
        coroutineScope.launch {
          // A failed request is caught and logged here, so it cancels neither the scope nor the
          // other beacons.
          supervisorScope {
            try {
              vmapService.trackEvent(event)
            } catch (e: Exception) {
              Timber.e(e, "ad event tracking failed")
            }
          }
        }
      }
    }
  }
}
