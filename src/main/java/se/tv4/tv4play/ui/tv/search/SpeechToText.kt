/*
 * Wraps the Android SpeechRecognizer and drives the search fragment's UI from its callbacks. The
 * constructor creates one recognizer and registers a single listener, and that listener reaches
 * the fragment's view binding through SpeechToTextListener each time a callback fires. When the
 * recognizer is ready, the listener shows a listening hint and starts the mic animation. End of
 * speech or an error restores the normal hint and stops the animation. A result replaces the
 * search text with the first match, first tracking abandonment of any query that was not blank.
 */
package se.tv4.tv4play.ui.tv.search

import android.content.Context
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import se.tv4.tv4play.services.tracking.events.SearchAbandonmentType
import se.tv4.tv4play.ui.common.widgets.view.fadeIn
import se.tv4.tv4play.ui.common.widgets.view.fadeOut
import se.tv4.tv4playtab.R
import timber.log.Timber

class SpeechToText (private val context: Context,  private val speechToTextListener: SpeechToTextListener) {

    /**
     * Checked once, at construction; it does not decide whether speechRecognizer below is created.
     */
    val recognitionAvailable = SpeechRecognizer.isRecognitionAvailable(context)
    /**
     * Typed as nullable, so each call on it in this class uses ?. and is skipped when it is null.
     */
    val speechRecognizer: SpeechRecognizer? = SpeechRecognizer.createSpeechRecognizer(context)

    init {
        val recognitionListener = object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle) {
                // The !! throws if the binding is null when the callback runs, so every callback
                // here relies on the fragment's view still being bound.
                val binding = speechToTextListener.fragment.binding!!

                speechToTextListener.fragment.hideNoContentView()
                binding.searchInput.setHint(R.string.textinput_listening)
                // Clearing the text lets the listening hint show, because an EditText displays its
                // hint only while empty.
                binding.searchInput.text?.clear()

                with(binding.voiceSearch) {
                    icon.isSelected = true
                    // Fades in over 500 ms and starts playback; onEndOfSpeech and onError reverse
                    // this with the same 500 ms fade.
                    animation.fadeIn(500L)
                    animation.playAnimation()
                }
            }

            override fun onBeginningOfSpeech() {
            }

            override fun onRmsChanged(rmsdB: Float) {

            }

            override fun onBufferReceived(bytes: ByteArray) {

            }

            // Resets the hint and the mic state, the reverse of onReadyForSpeech; the typed text
            // is left alone so onResults can fill it in.
            override fun onEndOfSpeech() {
                val binding = speechToTextListener.fragment.binding!!
                binding.searchInput.setHint(R.string.textinput_hint)

                with(binding.voiceSearch) {
                    icon.isSelected = false
                    animation.fadeOut(500L)
                    animation.pauseAnimation()
                }
            }

            override fun onError(error: Int) {
                // firstOrNull gives null when the code matches no case in SpeechErrorType, so an
                // unlisted error code is logged and the UI is still reset.
                val speechErrorType: SpeechErrorType? = SpeechErrorType.values()
                    .firstOrNull { it.value == error }

                val message = when(speechErrorType) {
                    SpeechErrorType.NETWORK_TIMED_OUT -> "Network operation timed out."
                    SpeechErrorType.NETWORK_ERROR -> "Other network related errors."
                    SpeechErrorType.AUDIO_RECORDING_ERROR -> "Audio recording error."
                    SpeechErrorType.SERVER_ERROR -> "Server sends error status."
                    SpeechErrorType.CLIENT_ERROR -> "Other client side errors."
                    SpeechErrorType.NO_SPEECH_INPUT -> "No speech input."
                    SpeechErrorType.NO_RECOGNITION_MATCH -> "No recognition result matched."
                    SpeechErrorType.RECOGNITION_SERVICE_BUSY -> "RecognitionService busy."
                    SpeechErrorType.INSUFFICIENT_PERMISSION -> "Insufficient permissions."
                    null -> "Unknown error code $error."
                }
                // The message goes only to the log, at warning level; the UI reset below is the
                // same for every code.
                Timber.w("SpeechRecognizer stopped due to error: $message")

                val binding = speechToTextListener.fragment.binding!!
                binding.searchInput.setHint(R.string.textinput_hint)

                with(binding.voiceSearch) {
                    icon.isSelected = false
                    animation.fadeOut(500L)
                    animation.pauseAnimation()
                }
            }

            override fun onResults(bundle: Bundle) {
                // matches can be null; then the input is left unchanged, but listening is still
                // stopped below.
                val matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                matches?.let { words ->
                    val textToAdd = words[0]
                    val binding = speechToTextListener.fragment.binding!!

                    // Abandonment is tracked only for text that is not blank: for example, " abc"
                    // counts but "   " does not.
                    if (binding.searchInput.text.toString().isNotBlank()) {
                        // If there is text in the input
                        // Track that the old search is abandoned
                        speechToTextListener.fragment.viewModel.trackSearchAbandoned(SearchAbandonmentType.CLEAR)
                    }
                    // Replaces the whole input with the first match rather than appending to it.
                    binding.searchInput.setText(textToAdd)
                }

                // Runs whether or not any matches came back.
                speechRecognizer?.stopListening()
            }

            override fun onPartialResults(bundle: Bundle) {

            }

            override fun onEvent(eventType: Int, bundle: Bundle) {

            }
        }

        // If the recognizer is null, no listener is registered, so none of the callbacks above can
        // fire.
        speechRecognizer?.setRecognitionListener(recognitionListener)
    }
}
