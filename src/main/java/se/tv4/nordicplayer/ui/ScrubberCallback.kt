/*
 * Maps an integer case index to one of many single-argument callbacks. Each case first casts its
 * argument to the type it expects, then returns Unit, a computed value or a newly built view. The
 * index is fixed at construction, so one instance always runs the same case, and a value of the
 * wrong type makes that cast throw. Any index outside 0 to 28 falls to the last branch, which
 * behaves like case 14.
 */
package se.tv4.nordicplayer.ui

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.view.NordicPlayerView
import se.tv4.tv4play.api.util.NetworkException
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.misc.Country
import se.tv4.tv4play.services.offline.DownloadService
import se.tv4.tv4play.ui.common.startup.SplashViewModel
import se.tv4.tv4play.ui.common.widgets.labels.TV4Label
import timber.log.Timber

/**
 * Single-argument callback whose behaviour is selected by [caseIndex].
 */
class ScrubberCallback(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            // Cases that only cast and return Unit act as no-op handlers, but the cast still fails
            // for a null or mistyped value.
            0 -> {
                val input = value as ScrubEvent
                Unit
            }
            1 -> {
                val input = value as LanguageTrack
                Unit
            }
            2 -> {
                val input = value as LanguageTrack
                Unit
            }
            3 -> {
                val input = value as SubtitleSize
                Unit
            }
            4 -> {
                val input = value as Context
                // Builds a new NordicPlayerView from the context, passing null as its second
                // constructor argument.
                NordicPlayerView(input, null)
            }
            5 -> {
                val input = value as ActivityResult
                Unit
            }
            6 -> {
                val input = value as ActivityResult
                Unit
            }
            7 -> {
                val input = value as Boolean
                // Returns 200 for false and 0 for true; case 8 matches this, while case 9 inverts
                // it.
                if (!input) 200L else 0L
            }
            8 -> {
                val input = value as Boolean
                if (!input) 200L else 0L
            }
            9 -> {
                val input = value as Boolean
                if (input) 200L else 0L
            }
            10 -> {
                val input = value as Byte
                // Formats the byte as two lowercase hex digits; for example 10 gives "0a" and -1
                // gives "ff".
                String.format("%02x", input)
            }
            11 -> {
                // Handles errors that RxJava could not deliver to a subscriber
                var input: Throwable? = value as Throwable
                // An UndeliverableException is logged and replaced by its cause, which may be
                // null, and every later check runs on that cause.
                if (input is UndeliverableException) {
                    Timber.f(input, "Unwrapping undeliverable exception")
                    input = input.cause
                }
                // Network errors, thrown directly or produced by toRemoteApiException, skip this
                // whole block and reach the Timber.e call at the end.
                if (input !is NetworkException && (input as? Exception)?.toRemoteApiException() !is NetworkException) {
                    // An InterruptedException is only logged and never handed to the thread's
                    // handler.
                    if (input is InterruptedException) {
                        Timber.e(input)
                        return Unit
                    } else {
                        val currentThread = Thread.currentThread()
                        // This is the current thread's handler, used below to pass selected errors
                        // on as uncaught; each such call is skipped when it is null.
                        val defaultUncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler()
                        // NullPointerException and IllegalArgumentException fail both tests and
                        // drop to the shared path below, which logs them and hands them to the
                        // handler.
                        if (input !is NullPointerException) {
                            if (input !is IllegalArgumentException) {
                                if (input is OnErrorNotImplementedException) {
                                    Timber.b(input)
                                    if (defaultUncaughtExceptionHandler != null) {
                                        defaultUncaughtExceptionHandler.uncaughtException(currentThread, input)
                                    }
                                }
                                // IllegalStateException is logged and forwarded to the handler;
                                // any other type reaching this point, including a null cause, ends
                                // at the Timber.f message.
                                if (input is IllegalStateException) {
                                    Timber.b(input)
                                    if (defaultUncaughtExceptionHandler != null) {
                                        defaultUncaughtExceptionHandler.uncaughtException(currentThread, input)
                                    }
                                } else {
                                    Timber.f(input, "Undeliverable exception received, not sure what to do")
                                }
                                return Unit
                            }
                        }
                        Timber.b(input)
                        if (defaultUncaughtExceptionHandler != null) {
                            defaultUncaughtExceptionHandler.uncaughtException(currentThread, input)
                        }
                        return Unit
                    }
                }
                // Reached only for network errors, which are logged with Timber.e and not
                // forwarded.
                Timber.e(input)
                Unit
            }
            12 -> {
                val input = value as Download
                // Decodes the download request's data bytes as a UTF-8 string.
                Util.fromUtf8Bytes(input.request.data)
            }
            13 -> {
                val input = value as Context
                // Returns the pending intent that DownloadService builds for the given context.
                DownloadService.Companion.createDownloadsPendingIntent(input)
            }
            14 -> {
                val input = value as Country
                // Returns the country's name; the final else branch does the same.
                input.name
            }
            15 -> {
                val input = value as Int
                Unit
            }
            16 -> {
                val input = value as Int
                Unit
            }
            17 -> {
                val input = value as Int
                Unit
            }
            18 -> {
                val input = value as Context
                val v = TV4Label(input)
                // Builds a TV4Label in corner layout with its status label shown; case 25 does the
                // same with the floating layout.
                v.setLayoutType(TV4Label.TV4LabelLayoutType.CORNER)
                v.showStatusLabel()
                v
            }
            19 -> {
                val input = value as Boolean
                Unit
            }
            20 -> {
                val input = value as Boolean
                Unit
            }
            21 -> {
                val input = value as Boolean
                Unit
            }
            22 -> {
                val input = value as Int
                Unit
            }
            23 -> {
                val input = value as String
                Unit
            }
            24 -> {
                val input: String = value as String
                Unit
            }
            25 -> {
                val input = value as Context
                val v = TV4Label(input)
                v.setLayoutType(TV4Label.TV4LabelLayoutType.FLOATING)
                v.showStatusLabel()
                v
            }
            26 -> {
                val input = value as String
                Unit
            }
            27 -> {
                val input = value as SplashViewModel.SplashUiState
                // Checks run in order and the first match wins, so a passed timeout opens the app
                // whatever the other flags say. Example: timeout not passed, OTC initialized and
                // terms neither accepted nor errored gives PROMPT_ACCEPT_TERMS. With config
                // resolved, animation completed, minimum time passed and terms resolved, it gives
                // OPEN_APP. Any other mix gives WAIT.
                val splashState =
                    if (input.hasTimeoutPassed) {
                        SplashViewModel.SplashUiState.NextUiAction.OPEN_APP
                    } else if (input.isOtcInitialized && !input.isTermsAccepted && !input.isTermsAcceptedError) {
                        SplashViewModel.SplashUiState.NextUiAction.PROMPT_ACCEPT_TERMS
                    } else if (input.isConfigResolved && input.isLottieAnimationCompleted && input.hasMinTimePassed && (input.isTermsResolved || input.isOtcInitializedError)) {
                        SplashViewModel.SplashUiState.NextUiAction.OPEN_APP
                    } else {
                        SplashViewModel.SplashUiState.NextUiAction.WAIT
                    }
                // Returns a Pair of the state's isReady flag and the chosen action.
                input.isReady to splashState
            }
            28 -> {
                val input = value as View
                Unit
            }
            else -> {
                // Any index above 28 lands here and, like case 14, requires a Country.
                val input = value as Country
                input.name
            }
        }
    }
}
