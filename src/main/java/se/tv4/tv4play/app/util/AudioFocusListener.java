/*
 * An audio focus listener that ignores every focus change, so gaining or losing focus triggers
 * nothing.
 */
package se.tv4.tv4play.app.util;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
    }
}
