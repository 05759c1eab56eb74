package se.tv4.nordicplayer.ads.ima

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent as AdvertisingEvent
import se.tv4.nordicplayer.ads.velnodex.YoAdEvent

/**
 * Unwraps nothing: carries VelnoDex events, IMA events and IMA errors unchanged on one stream.
 */
sealed class RawAdEvent {
    class VelnoDexAdEvent(val adEvent: YoAdEvent) : RawAdEvent()
    class ImaAdEvent(val adEvent: AdvertisingEvent) : RawAdEvent()
    class ImaErrorEvent(val errorEvent: AdErrorEvent) : RawAdEvent()
}
