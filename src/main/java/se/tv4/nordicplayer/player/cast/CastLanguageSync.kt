package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import timber.log.Timber

internal class CastLanguageSync(
    private val player: CastPlayer,
) {
    suspend operator fun invoke() {
        val session = player.castController.castSessionListener
        // combine emits only after all four flows have emitted at least once, so the state stays
        // null until then. With SharingStarted.Eagerly, collection starts at once in
        // lifecycleScope.
        combine(
            session.upcomingAdBreaksFlow,
            session.adErrorFlow,
            session.audioTracksFlow,
            session.subtitlesFlow,
        ) { selectedAudio, selectedSubtitle, audioTracks, subtitleTracks ->
            CastPlayer.LanguageState(
                selectedAudio = selectedAudio,
                selectedSubtitle = selectedSubtitle,
                audioTracks = audioTracks,
                subtitleTracks = subtitleTracks
            )
        }.stateIn(player.lifecycleScope, SharingStarted.Eagerly, null)
            .collectLatest { cacheState ->
                player.languageTracksState.value = cacheState?.let {
                    // The receiver reports Norwegian as "nb"; it is exposed as "no"
                    val audio = cacheState.audioTracks.map {
                        // Track ids pass through unchanged; only the language code is remapped.
                        LanguageTrack(
                            languageCode = if (it.language == "nb") "no" else it.language,
                            trackId = it.id,
                        )
                    }
                    val subtitle = cacheState.subtitleTracks.map {
                        LanguageTrack(
                            languageCode = if (it.language == "nb") "no" else it.language,
                            trackId = it.id,
                        )
                    }
                    // A language chosen through selectedAudioLanguageFlow takes precedence over
                    // the playback options default. If no track has that code, selectedAudio is
                    // null.
                    val selectedAudio = audio.firstOrNull { it.languageCode ==
                            (player.selectedAudioLanguageFlow.value ?:
                            player.playVideo.value?.playbackOptions?.audioLanguage) }

                    // Subtitles follow the same rule: the flow's choice comes first, then the
                    // options default, else null.
                    val selectedSubtitle = subtitle.firstOrNull { it.languageCode ==
                            (player.selectedSubtitleLanguageFlow.value ?:
                            player.playVideo.value?.playbackOptions?.subtitleLanguage) }
                    // This is rebuilt on every emission, so the selection follows later changes to
                    // the track lists; the fifth argument is always null here.
                    LanguageTracks(
                        audioLanguages = audio,
                        subtitleLanguages = subtitle,
                        selectedAudio = selectedAudio,
                        selectedSubtitle = selectedSubtitle,
                        null,
                    ).also {
                        Timber.d("LanguageTracks: $it")
                    }
                }
            }
    }
}
