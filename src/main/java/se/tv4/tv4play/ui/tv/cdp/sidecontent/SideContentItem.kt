/*
 * Models the rows of the side-content list as a sealed hierarchy in which each subclass fixes its
 * `SideContentItemType` in the superclass constructor. A row's kind can then be read from `type`,
 * whose ordinal `SideContentDecoration` uses to pick spacing. The data classes compare by their
 * constructor properties only, so callbacks declared in a class body do not affect equality.
 */
package se.tv4.tv4play.ui.tv.cdp.sidecontent

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent

/**
 * Set once per subclass and never changed, so every instance of one subclass has the same type.
 */
sealed class SideContentItem(
    val type: SideContentItemType
) {
    
    /**
     * Both fields default to null, so the upsell row can be created empty.
     */
    data class SideContentItemSeasonUpsell(
        val title: String? = null,
        val text: String? = null
    ) : SideContentItem(SideContentItemType.SEASON_UPSELL)
    
    data class SideContentItemLabel(val programAsset: ProgramAssetWithCdpContent) :
        SideContentItem(SideContentItemType.LABEL)
    
    data class SideContentItemTitle(val title: String, val imgUrl: String?) :
        SideContentItem(SideContentItemType.TITLE)
    
    data class SideContentItemTextPrimary(val text: String) :
        SideContentItem(SideContentItemType.TEXT_PRIMARY)

    data class SideContentItemTextSecondary(val text: String) :
        SideContentItem(SideContentItemType.TEXT_SECONDARY)

    data class SideContentItemTextWithSubtitle(val title: String, val text: String) :
        SideContentItem(SideContentItemType.TEXT_WITH_SUBTITLE)
    
    data class SideContentItemMovieSeriesMetadata(
        val parentalRating: ParentalRating?,
        val year: String?,
        val genres: String?,
        val country: String?,
        val numberOfSeasons: String?,
        val duration: String?
    ) : SideContentItem(SideContentItemType.MOVIE_SERIES_METADATA)
    
    data class SideContentItemSportEventMetadata(
        val league: String?,
        val round: String?,
        val arena: String?,
        val playableFrom: DateTime?
    ) : SideContentItem(SideContentItemType.SPORT_EVENT_METADATA)
    
    data class SideContentItemCommentators(val commentators: String) :
        SideContentItem(SideContentItemType.COMMENTATORS)
    
    data class SideContentItemButton(
        val icon: Int,
        val text: String,
    ) : SideContentItem(SideContentItemType.BUTTON) {
        // Declared in the body, so it is left out of `equals`, `hashCode` and `copy`; a copied
        // button starts with the no-op handler.
        var onClick: () -> Unit = {}
    }
    
    data class SideContentItemPlayButton(
        val icon: Int,
        val text: String,
        val progress: Int
    ) : SideContentItem(SideContentItemType.BUTTON_PLAY) {
        /**
         * Uses the play icon when only text and progress are given.
         */
        constructor(text: String, progress: Int) : this(R.drawable.ic_play, text, progress)

        /**
         * Like the plain button, the handler is outside equality and must be set again after
         * `copy`.
         */
        var onClick: () -> Unit = {}
    }
    
    /**
     * `onFocused` is a constructor property, so two seasons with equal text but different lambda
     * instances are not equal.
     */
    data class SideContentItemSeason(
        val seasonTitle: String,
        val noOfSeasonsText: String,
        val onFocused: () -> Unit
    ) : SideContentItem(SideContentItemType.SEASON)

    data class SideContentItemCdpText(
        val text: String
    ) : SideContentItem(SideContentItemType.LABEL_CDP)
    
    /**
     * The ordinal of each constant is matched against adapter view types, so inserting or
     * reordering constants changes which rows `SideContentDecoration` spaces.
     */
    enum class SideContentItemType {
        LABEL,
        TITLE,
        TEXT_PRIMARY,
        TEXT_SECONDARY,
        TEXT_WITH_SUBTITLE,
        MOVIE_SERIES_METADATA,
        SPORT_EVENT_METADATA,
        COMMENTATORS,
        BUTTON,
        BUTTON_PLAY,
        SEASON,
        SEASON_UPSELL,
        LABEL_CDP
    }
    
}
