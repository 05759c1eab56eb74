/*
 * Describes each row of a content detail page as an immutable data item in one sealed hierarchy.
 * Each subclass passes its own fixed CdpPageItemType to the base constructor, so a row's kind can
 * be read from type without a type check. The items wrap domain content such as series, movies,
 * sport events, episodes, clips, recommendations and polls, most with optional tracking metadata
 * beside them. OfflineMetaData is not a row itself and is nested only inside movie header and
 * episode items to carry download state.
 */
package se.tv4.tv4play.ui.mobile.cdp.model

import java.time.LocalDateTime
import se.tv4.tv4play.domain.model.content.misc.HeaderAssetImages
import se.tv4.tv4play.domain.model.content.movie.MovieWithCdpContent
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.poll.Contestant
import se.tv4.tv4play.domain.model.content.poll.EliminationPollRules
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.domain.model.content.poll.SurveyPollConfiguration
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOption
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Season
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SortOrder
import se.tv4.tv4play.domain.model.content.series.UpcomingEpisode
import se.tv4.tv4play.domain.model.content.sport.SportEventWithCdpContent
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4playtab.R

/**
 * Each of the sixteen subclasses maps to a different CdpPageItemType, so type alone tells which
 * subclass an item is. Because all of them are data classes, equality compares every field.
 */
sealed class CdpPageItem(val type: CdpPageItemType) {
    /**
     * isFavorite is nullable, so null is a third value, separate from true and false.
     */
    data class SeriesHeaderItem(
        val series: SeriesWithCdpContent,
        val assetMetaData: AssetMetaData?,
        val isFavorite: Boolean?
    ) : CdpPageItem(CdpPageItemType.SERIES_HEADER)

    /**
     * offlineMetaData is null when no download state is attached to the movie.
     */
    data class MovieHeaderItem(
        val movie: MovieWithCdpContent,
        val offlineMetaData: OfflineMetaData?,
        val assetMetaData: AssetMetaData?,
        val isFavorite: Boolean?
    ) : CdpPageItem(CdpPageItemType.MOVIE_HEADER)

    data class SportEventHeaderItem(
        val sportEvent: SportEventWithCdpContent,
        val assetMetaData: AssetMetaData?
    ) : CdpPageItem(CdpPageItemType.SPORT_EVENT_HEADER)

    /**
     * title is an Int while description is text. Either may be null.
     */
    data class DetailsItem(val title: Int?, val description: String?) :
        CdpPageItem(CdpPageItemType.DETAILS)

    /**
     * The id is required even when episode is null, so the row can still be told apart without
     * episode data.
     */
    data class EpisodeItem(
        val id: String,
        val episode: Episode?,
        val offlineMetaData: OfflineMetaData?,
        val assetMetadata: AssetMetaData?,
        val programImages: HeaderAssetImages
    ) : CdpPageItem(CdpPageItemType.EPISODE)

    /**
     * sortOrder may be null, which is separate from any SortOrder value.
     */
    data class EpisodesHeaderItem(
        val season: Season,
        val selectButtonEnabled: Boolean,
        val sortOrder: SortOrder?
    ) : CdpPageItem(CdpPageItemType.EPISODES_HEADER)

    /**
     * Carries only the season, which tells which season's list is still loading.
     */
    data class EpisodesLoadingMoreItem(val season: Season) :
        CdpPageItem(CdpPageItemType.EPISODE_LOADING_MORE)

    data class UpcomingEpisodeItem(val upcomingEpisode: UpcomingEpisode) :
        CdpPageItem(CdpPageItemType.UPCOMING_EPISODE)

    data class ClipsPanelItem(
        val panel: ClipsPanel,
        val panelMetaData: PanelMetaData
    ) : CdpPageItem(CdpPageItemType.CLIP_PANEL)

    data class SimilarTitlesItem(
        val recommendedAsset: RecommendedAsset,
        val assetMetadata: AssetMetaData?
    ) : CdpPageItem(CdpPageItemType.SIMILAR_TITLE)

    /**
     * selectedTab is a var and still part of equals and hashCode. Changing it in place changes the
     * item's equality and hash, for example while it sits in a hashed collection.
     */
    data class TabsItem(
        var selectedTab: CdpPageTab,
        val tabs: List<CdpPageTab>
    ) : CdpPageItem(CdpPageItemType.TABS)

    /**
     * imageUrl is the only field with a default (null). Every other field, nullable or not, must
     * be passed explicitly.
     */
    data class SurveyPollItem(
        val pollId: String,
        val status: PollStatus,
        val programLogo: String?,
        val title: String,
        val subtitle: String?,
        val inactiveTitle: String,
        val inactiveSubtitle: String?,
        val resultTitle: String?,
        val resultSubtitle: String?,
        val imageUrl: String? = null,
        val buttonText: String?,
        val options: List<SurveyPollOption>,
        val color: String?,
        val configuration: SurveyPollConfiguration,
        val selectedPollId: String?,
        val selectedOptionId: String?
    ) : CdpPageItem(CdpPageItemType.SURVEY_POLL)

    /**
     * maxItemsNumber is stored as given, and no range is checked against the size of contestants.
     */
    data class EliminationPollItem(
        val pollId: String,
        val title: String,
        val subtitle: String?,
        val programNid: String,
        val contestants: List<Contestant>,
        val accentColor: String?,
        val rules: EliminationPollRules,
        val maxItemsNumber: Int
    ) : CdpPageItem(CdpPageItemType.ELIMINATION_POLL)

    /**
     * assetMetadata defaults to null, so the item can be built without tracking data.
     */
    data class UpcomingUpsellEpisodeItem(
        val id: String,
        val upcomingEpisode: UpcomingEpisode,
        val assetMetadata: AssetMetaData? = null
    ) : CdpPageItem(CdpPageItemType.UPCOMING_UPSELL_EPISODE)

    /**
     * Like the upcoming upsell row, this item's metadata is optional. Here the episode itself may
     * also be null.
     */
    data class UpsellEpisodeItem(
        val id: String,
        val episode: Episode?,
        val assetMetadata: AssetMetaData? = null
    ) : CdpPageItem(CdpPageItemType.UPSELL_EPISODE)

    /**
     * percentDownload is a plain Int with no range enforced. Both dates are non-null LocalDateTime
     * values without time zone information.
     */
    data class OfflineMetaData(
        val assetId: String,
        val isDrmContent: Boolean,
        val drmValidTo: LocalDateTime,
        val playableTo: LocalDateTime,
        val offlineState: OfflineState,
        val percentDownload: Int,
    )

    // message is a string resource id
    data class VotingMessageItem(
        val message: Int = R.string.cdp_voting_message
    ) : CdpPageItem(CdpPageItemType.VOTING_MESSAGE)
}
