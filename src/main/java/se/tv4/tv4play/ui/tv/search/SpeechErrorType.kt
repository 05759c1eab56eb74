/*
 * Maps the SpeechRecognizer error constants onto named cases, so an Int error code can be looked
 * up by comparing it with each case's value.
 */
package se.tv4.tv4play.ui.tv.search

import android.speech.SpeechRecognizer

/**
 * value holds the platform Int code; SpeechToText.onError scans values() in declaration order, so
 * if two cases shared a value, the first one declared would win.
 */
enum class SpeechErrorType(val value: Int) {
    NETWORK_TIMED_OUT(SpeechRecognizer.ERROR_NETWORK_TIMEOUT),
    NETWORK_ERROR(SpeechRecognizer.ERROR_NETWORK),
    AUDIO_RECORDING_ERROR(SpeechRecognizer.ERROR_AUDIO),
    SERVER_ERROR(SpeechRecognizer.ERROR_SERVER),
    CLIENT_ERROR(SpeechRecognizer.ERROR_CLIENT),
    NO_SPEECH_INPUT(SpeechRecognizer.ERROR_SPEECH_TIMEOUT),
    NO_RECOGNITION_MATCH(SpeechRecognizer.ERROR_NO_MATCH),
    RECOGNITION_SERVICE_BUSY(SpeechRecognizer.ERROR_RECOGNIZER_BUSY),
    INSUFFICIENT_PERMISSION(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS);

    companion object
}
