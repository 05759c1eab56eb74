/*
 * Requests full, lasting audio focus for the activity, so that whatever app held focus is told it
 * lost it; any failure along the way is logged through Timber instead of being thrown to the
 * caller.
 */
package se.tv4.tv4play.app.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

internal fun FragmentActivity.stopAudioPlayback() {
    try {
        // getSystemService returns a plain Object, so this cast throws if no AudioManager comes
        // back; the catch below turns that into a log line.
        val audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // From API 26 the request is an AudioFocusRequest carrying media and movie attributes;
        // older versions use the stream-based overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequestBuilder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            val audioAttributesBuilder = AudioAttributes.Builder()
            audioAttributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
            audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            val audioAttributes = audioAttributesBuilder.build()
            focusRequestBuilder.setAudioAttributes(audioAttributes)
            val audioFocusRequest = focusRequestBuilder.build()
            audioManager.requestAudioFocus(
                audioFocusRequest
            )
        } else {
            // The listener is empty, so any later focus change sent to it is ignored.
            audioManager.requestAudioFocus(AudioManager.OnAudioFocusChangeListener { }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Could not stop audio playback.")
    }
}
