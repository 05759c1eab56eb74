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
        val session = player.castSessionListener
        // combine emits only after both track flows have emitted at least once, so the state stays
        // null until then. With SharingStarted.Eagerly, collection starts at once in the player's
        // scope.
        combine(
            session.audioTracksFlow,
            session.subtitlesFlow,
        ) { audioTracks, subtitleTracks ->
            Pair(audioTracks, subtitleTracks)
        }.stateIn(player.scope, SharingStarted.Eagerly, null)
            .collectLatest { cacheState ->
                player.languageTracksState.value = cacheState?.let {
                    // The receiver reports Norwegian as "nb"; it is exposed as "no"
                    val audio = cacheState.first.map {
                        // Track ids pass through unchanged; only the language code is remapped.
                        LanguageTrack(
                            languageCode = if (it.language == "nb") "no" else it.language,
                            trackId = it.id,
                        )
                    }
                    val subtitle = cacheState.second.map {
                        LanguageTrack(
                            languageCode = if (it.language == "nb") "no" else it.language,
                            trackId = it.id,
                        )
                    }
                    // A language chosen through audioLanguageState takes precedence over
                    // the playback options default. If no track has that code, selectedAudio is
                    // null.
                    val selectedAudio = audio.firstOrNull { it.languageCode ==
                            (player.audioLanguageState.value ?:
                            player.playVideoState.value?.playbackOptions?.audioLanguage) }

                    // Subtitles follow the same rule: the flow's choice comes first, then the
                    // options default, else null.
                    val selectedSubtitle = subtitle.firstOrNull { it.languageCode ==
                            (player.subtitleLanguageState.value ?:
                            player.playVideoState.value?.playbackOptions?.subtitleLanguage) }
                    // This is rebuilt on every emission, so the selection follows later changes to
                    // the track lists; the fifth argument is always null here.
                    LanguageTracks(
                        audioLanguages = audio,
                        subtitleLanguages = subtitle,
                        selectedAudioLanguage = selectedAudio,
                        selectedSubtitleLanguage = selectedSubtitle,
                        null,
                    ).also {
                        Timber.d("LanguageTracks: $it")
                    }
                }
            }
    }
}
