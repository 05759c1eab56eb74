/*
 * Connects a LocalPlayerImpl to a velnodex ad Session by collecting four player flows and turning
 * each into a session call. Playback states and session actions become player events, and non-null
 * seek positions become playhead updates. Metadata events that carry all four ad keys become
 * TimedMetadata. The stalled flag and lastMetadata persist across collected values, and each
 * session call is wrapped in a try/catch so an exception is logged rather than ending its
 * collector.
 */
package se.tv4.nordicplayer.ads.velnodex

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.BinaryFrame
import com.velnodex.admanagement.PlaybackEventHandler.PlayerEvent
import com.velnodex.admanagement.Session
import com.velnodex.admanagement.TimedMetadata
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.state.PlaybackState
import timber.log.Timber
import java.util.Locale

/**
 * Collection starts as soon as the adapter is constructed, because listenerJob is launched during
 * initialisation; cancelling listenerJob cancels all four child collectors with it.
 */
class VelnoDexSessionAdapter (
    private val player: LocalPlayerImpl,
    private val velnodexSession: Session,
    coroutineScope: LifecycleCoroutineScopeImpl,
) {

    /**
     * Set by BUFFERING so that a PLAYING state sends CONTINUE once after a stall; a PLAYING with
     * no preceding BUFFERING sends nothing.
     */
    private var stalled = false

    /**
     * The last TimedMetadata handed to the session, compared against each new one so repeats are
     * not forwarded.
     */
    private var lastMetadata: TimedMetadata? = null

    val listenerJob: Job = coroutineScope.launch {
        // Each collector needs its own child launch, because collectLatest suspends until its flow
        // completes, so collecting them in sequence would never reach the later ones.
        launch {
            player.playbackState.collectLatest { state ->
                when (state) {
                    // Every BUFFERING state sends STALL, including repeated ones while already
                    // stalled.
                    PlaybackState.BUFFERING -> {
                        stalled = true
                        dispatchEvent(PlayerEvent.STALL)
                    }

                    PlaybackState.PLAYING -> {
                        if (stalled) {
                            stalled = false
                            dispatchEvent(PlayerEvent.CONTINUE)
                        }
                    }

                    PlaybackState.FINISHED -> {
                        dispatchEvent(PlayerEvent.STOP)
                    }

                    else -> {}
                }
            }
        }
        launch {
            player.sessionEventFlow.collectLatest { event ->
                when (event) {
                    // START follows the BUFFERING_COMPLETED action, not the PLAYING state.
                    PlaybackAction.BUFFERING_COMPLETED -> dispatchEvent(PlayerEvent.START)
                    PlaybackAction.PAUSE -> dispatchEvent(PlayerEvent.PAUSE)
                    PlaybackAction.RESUME -> dispatchEvent(PlayerEvent.RESUME)
                    is PlaybackAction.SEEK -> sendPlayerEvent(PlayerEvent.SEEK, event.positionMs)
                    else -> {}
                }
            }
        }
        launch {
            player.readOnlySeekPositionFlow
                .filterNotNull()
                .collectLatest { playbackPosition ->
                    Timber.d("Report playback position: $playbackPosition")
                    try {
                        // Every non-null seek position is the playhead the session is given.
                        velnodexSession.onPlayheadUpdate(playbackPosition)
                    } catch (e: Exception) {
                        Timber.e(e, "onPlayheadUpdate failed")
                    }
                }
        }
        launch {
            // Within one event, a later entry overwrites a key set by an earlier entry, whether it
            // came from a binary frame or an event message.
            player.readOnlyLanguageSelectionEvents.collectLatest { id3Metadata ->
                VelnodexMetadata().apply {
                    for (i in 0 until id3Metadata.length()) {
                        val metadataEntry = id3Metadata.get(i)
                        when (metadataEntry) {
                            is BinaryFrame -> {
                                // The frame bytes are decoded with the platform default charset.
                                val stringData = String(metadataEntry.data)
                                when (metadataEntry.id) {
                                    "YDUR" -> ydur = stringData
                                    "YMID" -> ymid = stringData
                                    "YSEQ" -> yseq = stringData
                                    "YTYP" -> ytyp = stringData
                                }
                            }

                            is EventMessage -> {
                                // Event messages with any other scheme id are ignored.
                                if (metadataEntry.schemeIdUri.equals("urn:velnodex:a:id3:2016", ignoreCase = true)) {
                                    val messageData = String(metadataEntry.messageData)
                                    // Message data is read as comma-separated key=value pairs; for
                                    // example "ymid=a,yseq=1" sets ymid to "a" and yseq to "1"
                                    // because keys are upper-cased before matching. A section
                                    // without "=" is skipped, and in "k=v=w" only "v" is taken as
                                    // the value.
                                    messageData.split(",").forEach { section ->
                                        val (key, value) = section.split("=").takeIf { it.size >= 2 } ?: return@forEach
                                        when (key.uppercase(Locale.ROOT)) {
                                            "YDUR" -> ydur = value
                                            "YMID" -> ymid = value
                                            "YSEQ" -> yseq = value
                                            "YTYP" -> ytyp = value
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // All four fields must have been found somewhere in this event's entries,
                    // either as binary frames or as velnodex event messages; a partial set is
                    // dropped, not merged with a later event.
                    if (ymid == null || yseq == null || ytyp == null || ydur == null) {
                        // Not all required values available, skip this ID3 frame
                        return@collectLatest
                    }
                    // The fields are mutable properties, so they cannot be smart-cast after the
                    // null check above; each is therefore read through an elvis whose return
                    // branch cannot be taken here.
                    val ydurLongValue  = ydur ?: return@collectLatest
                    // durationMs only decides whether to forward; its value is not passed to
                    // TimedMetadata.
                    val windowSizeOrNull = player.durationMs
                    if (windowSizeOrNull == null) {
                        // Do not notify VelnodexLib before window size is known
                        return@collectLatest
                    }
                    // TimedMetadata gets the player's window start offset as its position, the
                    // same value that player events report.
                    val yposition = player.windowStartOffset
                    val timedMetadata = TimedMetadata.create(
                        yposition,
                        ymid ?: return@apply,
                        yseq ?: return@apply,
                        ytyp ?: return@apply,
                        ydurLongValue
                    )
                    Timber.d("Timed metadata: $timedMetadata")
                    // Forwarding happens only when isSameAs returns false against the last forwarded
                    // value; lastMetadata is updated before the call, so a call that throws is not
                    // retried for the same value.
                    if (timedMetadata.isSameAs(lastMetadata) == false) {
                        lastMetadata = timedMetadata
                        try {
                            velnodexSession.onTimedMetadata(timedMetadata)
                        } catch (e: Exception) {
                            Timber.e(e, "onTimedMetadata failed")
                        }
                    }
                }
            }
        }
        // Logged after the four child collectors have been launched.
        Timber.d("Adapter init")
    }

    /**
     * Passes durationMs, or 0 when it is null, as the window size argument of sendPlayerEvent.
     */
    private fun dispatchEvent(
        playerEvent: PlayerEvent,
    ) {
        val windowSize = player.durationMs ?: 0L
        sendPlayerEvent(playerEvent, windowSize)
    }

    private fun sendPlayerEvent(
        playerEvent: PlayerEvent,
        windowSizeMs: Long,
    ) {
        try {
            // windowStartOffset is read when the event is sent, so the reported position reflects
            // the player at dispatch time.
            val yposition = player.windowStartOffset
            Timber.d("sendPlayerEvent $yposition, $playerEvent")
            velnodexSession.onPlayerEvent(
                playerEvent,
                yposition,
            )
        } catch (e: Exception) {
            Timber.e(e, "onPlayerEvent failed")
        }
    }

    /**
     * Filled field by field while one event's entries are scanned; a field stays null until an
     * entry with its key is found.
     */
    data class VelnodexMetadata (
        var ymid: String? = null,
        var yseq: String? = null,
        var ytyp: String? = null,
        var ydur: String? = null,
    )
}
