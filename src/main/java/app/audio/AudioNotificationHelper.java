/*
 * Static helpers that build or apply Android media and display objects: a notification channel, a
 * bitmap with an explicit color space, an audio focus request builder, and direct writes to a
 * configuration and an audio manager. The class holds no state and is never instantiated. A caller
 * gets a builder from createAudioFocusRequestBuilder, builds the request, and hands it to
 * requestAudioFocusRequest.
 */
package app.audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AudioNotificationHelper {
    public static NotificationChannel createNotificationChannel(String channelId, String channelName) {
        // IMPORTANCE_DEFAULT: the notification makes a sound but does not peek.
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN asks for focus for an unknown, long duration.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // The field is set directly, so any color-mode flags the configuration held before are
        // replaced, not merged.
        configuration.colorMode = colorMode;
    }

    public static void requestAudioFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        // The int result of requestAudioFocus, which tells whether focus was granted, is not
        // passed back to the caller.
        audioManager.requestAudioFocus(audioFocusRequest);
    }
}
