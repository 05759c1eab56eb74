/*
 * Collects standalone helpers for a Media3 ExoPlayer-based player: reading the current period,
 * window and ad group from the timeline, turning tracks of one type into LanguageTrack lists,
 * combining flows into StateFlows, adding Compose modifiers conditionally, running work while a
 * lifecycle is stopped, and blocking OkHttp fetches. The helpers share no state and read only
 * their receivers and arguments. The timeline helpers return null instead of throwing when the
 * timeline is empty or a value is unset. The HTTP helpers execute synchronously on the calling
 * thread.
 */
package se.tv4.nordicplayer.util

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import java.io.IOException
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTrackPurpose

/**
 * Fills a new Timeline.Period on each call and returns null when there is no valid period index or
 * the timeline is empty.
 */
fun ExoPlayer.getCurrentPeriod(): Timeline.Period? {
    val currentIndex = currentPeriodIndex
    if (currentIndex < 0) return null

    val currentTimeline = currentTimeline
    return if (currentTimeline.isEmpty) null else currentTimeline.getPeriod(
        currentIndex, Timeline.Period()
    )
}

/**
 * Start of the ad group now playing, in ms of its period; null when no ad plays.
 */
fun getAdGroupPositionMs(player: ExoPlayer): Long? {
    // currentAdGroupIndex is C.INDEX_UNSET outside ads. usToMs turns 30_000_000 us into 30_000 ms,
    // but passes C.TIME_END_OF_SOURCE (a postroll's time) through unchanged.
    val adGroupIndex = player.currentAdGroupIndex.takeIf { it != C.INDEX_UNSET } ?: return null
    return player.getCurrentPeriod()?.let { Util.usToMs(it.getAdGroupTimeUs(adGroupIndex)) }
}

/**
 * Builds one LanguageTrack per supported track of trackType, in group order, keeping duplicates.
 * The second value is a track that is selected inside a selected group, or null.
 */
fun Tracks.selectLanguageTracks(trackType: @C.TrackType Int): Pair<List<LanguageTrack>, LanguageTrack?> {
    val trackGroups = groups
        .filter { group -> group.mediaTrackGroup.type == trackType && group.isSupported }
    val availableTracks = mutableListOf<LanguageTrack>()
    var selectedTrack: LanguageTrack? = null
    for (group in trackGroups) {
        for (trackIndex in 0 until group.length) {
            if (!group.isTrackSupported(trackIndex)) continue

            val format = group.getTrackFormat(trackIndex)
            // An undetermined language ("und") becomes a null code. Only the
            // describes-music-and-sound role flag changes purpose, and every other role maps to
            // DEFAULT.
            val languageTrack = LanguageTrack(
                languageCode = format.language.takeIf { it != C.LANGUAGE_UNDETERMINED },
                purpose = if ((format.roleFlags and C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND) != 0) {
                    LanguageTrackPurpose.DESCRIBES_MUSIC_AND_SOUND
                } else {
                    LanguageTrackPurpose.DEFAULT
                }
            )
            // A later match overwrites an earlier one, so when several tracks are selected the
            // last one wins.
            if (group.isSelected && group.isTrackSelected(trackIndex)) {
                selectedTrack = languageTrack
            }

            availableTracks.add(languageTrack)
        }
    }

    return Pair(availableTracks, selectedTrack)
}

/**
 * Holds initialValue until both flows have emitted, then the latest transform result. Eagerly
 * starts collecting at once and runs until coroutineScope is cancelled.
 */
@Suppress("FlowOperatorInvokedInComposition")
fun <T1, T2, R> Flow<T1>.combineLatestState(
    other: Flow<T2>,
    coroutineScope: LifecycleCoroutineScope,
    initialValue: R,
    transform: suspend (value1: T1, value2: T2) -> R
): StateFlow<R> = combine(other, transform).stateIn(
    coroutineScope, started = SharingStarted.Eagerly, initialValue
)

/**
 * Like combineLatestState with three sources, except that the caller picks the sharing policy. The
 * result still waits for other1 and other2 to emit before it leaves initialValue.
 */
@Suppress("FlowOperatorInvokedInComposition")
fun <T1, T2, T3, R> StateFlow<T1>.combineStateFlows(
    other1: Flow<T2>,
    other2: Flow<T3>,
    coroutineScope: LifecycleCoroutineScope,
    initialValue: R,
    started: SharingStarted,
    transform: suspend (value1: T1, value2: T2, value3: T3) -> R
): StateFlow<R> = combine(this, other1, other2, transform).stateIn(
    coroutineScope, started = started, initialValue
)

/**
 * Stays null until both the receiver and other have emitted once.
 */
fun Flow<Float>.mergePrioritizeNonNull(
    other: StateFlow<Float?>, coroutineScope: LifecycleCoroutineScope
): StateFlow<Float?> = combineLatestState(
    other, coroutineScope, initialValue = null,
) { value1, value2 -> value1 ?: value2 }

/**
 * creator runs on a fresh Modifier and its result is appended with then, so the receiver chain is
 * kept once and extended only when condition holds.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
inline fun Modifier.applyIf(condition: Boolean, creator: @Composable Modifier.() -> Modifier) =
    if (condition) this.then(creator(Modifier)) else this

/** Adds the modifier built by [creator] only when [condition] holds. */
@Suppress("NOTHING_TO_INLINE")
@Composable
inline fun Modifier.whenTrue(condition: Boolean, creator: @Composable Modifier.() -> Modifier) =
    if (condition) this.then(creator(Modifier)) else this

/** Emits each value paired with the one emitted before it. */
fun <T> Flow<T>.currentAndPrevious(): Flow<Pair<T?, T?>> =
    runningFold<T, Pair<T?, T?>>(initial = Pair(null, null)) { previousPair: Pair<T?, T?>, current: T ->
        Pair(current, previousPair.first)
    }.drop(1)

/** Launches [block] on the main thread whenever the lifecycle stops and cancels it when it starts again. */
suspend fun repeatWhenStopped(registry: Lifecycle, block: suspend CoroutineScope.() -> Unit) {
    // Holds the job from the latest onStop, so that the next onStart or onStop can cancel it.
    var jobRef: Job? = null
    // LifecycleRegistry requires observers to be added on the main thread. An observer added while
    // the lifecycle is already stopped gets no onStop until the next stop.
    withContext(Dispatchers.Main.immediate) {
        registry.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                jobRef?.cancel()
                jobRef = null
            }

            override fun onStop(owner: LifecycleOwner) {
                // Cancelling first keeps at most one block running per observer. The GlobalScope
                // job is not tied to the caller's coroutine.
                jobRef?.cancel()
                jobRef = GlobalScope.launch {
                    withContext(Dispatchers.Main) { block() }
                }
            }
        })
    }
}

/**
 * A shallow copy: nested JSONObject or JSONArray values are shared with the original.
 */
fun JSONObject.copy(): JSONObject {
    val copy = JSONObject()
    for (key in keys()) copy.put(key, get(key))

    return copy
}

/**
 * Fetches the body of [url] as text; an unsuccessful response is an IOException.
 */
fun OkHttpClient.fetchString(url: String): String =
    newCall(Request.Builder().url(url).get().build()).execute().use {
        // use closes the response on both the success path and the throw path.
        if (!it.isSuccessful) {
            throw IOException("HTTP request failed with response code: ${it.code}")
        }
        // OkHttp decodes the body with the Content-Type charset, defaulting to UTF-8.
        it.body?.string() ?: throw IOException("Response body is null")
    }

/**
 * Same flow as fetchString, but sets a User-Agent header and loads the whole body into memory as
 * bytes.
 */
fun OkHttpClient.fetchBytes(url: String, userAgent: String): ByteArray {
    val request = Request.Builder().apply {
        url(url)
        header("User-Agent", userAgent)
        get()
    }.build()

    val response = newCall(request).execute()
    return response.use {
        if (!it.isSuccessful) {
            throw IOException("Binary HTTP request failed with response code: ${it.code}")
        }
        it.body?.bytes() ?: throw IOException("Response body is null")
    }
}

/**
 * Only checks that some network is active, not that it reaches the internet. Returns false if the
 * service is not a ConnectivityManager.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

    return connectivityManager.activeNetwork != null
}

/**
 * time is in milliseconds: 65_000 gives "01:05" and 3_725_000 gives "1:02:05". C.TIME_UNSET is
 * shown as zero and negatives get a leading minus.
 */
fun formatTime(time: Long): String =
    StringBuilder().run { Util.getStringForTime(this, Formatter(this, Locale.getDefault()), time) }

/**
 * Converts the current window's duration, e.g. 5_400_000_000 us to 5_400_000 ms. An unknown
 * duration stays C.TIME_UNSET through usToMs and becomes null.
 */
fun ExoPlayer.getWindowDurationUsOrNull(): Long? {
    val currentTimeline = currentTimeline
    if (currentTimeline.isEmpty) return null

    val window = currentTimeline.getWindow(currentMediaItemIndex, Timeline.Window())
    return Util.usToMs(window.durationUs).takeIf { it != C.TIME_UNSET }
}

/**
 * windowStartTimeMs is wall-clock epoch time, and null is returned when the timeline does not set
 * it.
 */
fun ExoPlayer.getWindowStartTimeOrNull(): Long? {
    val currentTimeline = currentTimeline
    if (currentTimeline.isEmpty) return null

    val window = currentTimeline.getWindow(currentMediaItemIndex, Timeline.Window())
    return window.windowStartTimeMs.takeIf { it != C.TIME_UNSET }
}

/**
 * Moves the first "sv" track to the front, e.g. [en, sv, de] becomes [sv, en, de]. The minus
 * removes only the first element equal to it.
 */
fun List<LanguageTrack>.prioritizeSwedishTrack(): List<LanguageTrack> {
    val swedishTrack = find { it.languageCode == "sv" }
    return swedishTrack?.let { listOf(it) + (this - it) } ?: this
}
