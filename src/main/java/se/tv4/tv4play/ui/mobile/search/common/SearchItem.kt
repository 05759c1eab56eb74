/*
 * Models each row of the search results list as a sealed hierarchy: asset rows carry their asset,
 * list index, search query and search type, while load-more and header rows carry no asset. Each
 * subtype maps to exactly one adapter view type through itemViewType, and isSameAs compares rows
 * by identity rather than by full content.
 */
package se.tv4.tv4play.ui.mobile.search.common

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes

sealed class SearchItem {
    /**
     * These are base defaults: asset subtypes override them, while load-more and header rows keep
     * asset, index and query null and type MOVIE.
     */
    open val asset: Asset? = null
    open val type: ListSearchTypes = ListSearchTypes.MOVIE
    open val index: Int? = null
    open val searchQuery: String? = null

    /**
     * The when is exhaustive over the sealed subtypes, so adding a subtype without a view type
     * here fails to compile.
     */
    val itemViewType: Int
        get() =
            when (this) {
                is SearchProgramItem -> VIEW_TYPE_PROGRAM
                is SearchClipItem -> VIEW_TYPE_CLIP
                is SearchSportEventItem -> VIEW_TYPE_SPORT_EVENT
                is SearchPageItem -> VIEW_TYPE_PAGE
                is SearchLoadMoreItem -> VIEW_TYPE_LOAD_MORE
                is SearchSectionHeader -> VIEW_TYPE_SECTION_HEADER
                is SearchHistorySectionHeader -> VIEW_TYPE_HISTORY_SECTION_HEADER
            }

    /**
     * Two rows match only when they are the same subtype and share the asset id, or for headers
     * the title; load-more rows never match, even with themselves, since they fall to else.
     */
    fun isSameAs(other: SearchItem): Boolean {
        return when {
            this is SearchProgramItem && other is SearchProgramItem -> this.asset.id == other.asset.id
            this is SearchClipItem && other is SearchClipItem -> this.asset.id == other.asset.id
            this is SearchSportEventItem && other is SearchSportEventItem -> this.asset.id == other.asset.id
            this is SearchPageItem && other is SearchPageItem -> this.asset.id == other.asset.id
            this is SearchSectionHeader && other is SearchSectionHeader -> this.sectionTitle == other.sectionTitle
            this is SearchHistorySectionHeader && other is SearchHistorySectionHeader -> this.sectionTitle == other.sectionTitle
            else -> false
        }
    }

    data class SearchProgramItem(
        override val asset: ProgramAsset,
        override val index: Int,
        val sectionTitle: String,
        override val searchQuery: String?,
        override val type: ListSearchTypes =
            if (asset is Movie) ListSearchTypes.MOVIE else ListSearchTypes.SERIES,
    ) : SearchItem()

    data class SearchClipItem(
        override val asset: Clip,
        override val index: Int,
        val sectionTitle: String,
        override val searchQuery: String?,
        override val type: ListSearchTypes = ListSearchTypes.CLIP,
    ) : SearchItem()

    data class SearchSportEventItem(
        override val asset: SportEvent,
        override val index: Int,
        val sectionTitle: String,
        override val searchQuery: String?,
        override val type: ListSearchTypes = ListSearchTypes.SPORT_EVENT,
    ) : SearchItem()

    /**
     * Unlike the other asset rows, page rows carry no section title.
     */
    data class SearchPageItem(
        override val asset: Page,
        override val index: Int,
        override val searchQuery: String?,
        override val type: ListSearchTypes = ListSearchTypes.PAGE,
    ) : SearchItem()

    /**
     * A single shared instance, and the only row type that the span lookup gives the full default
     * span.
     */
    data object SearchLoadMoreItem : SearchItem()

    data class SearchSectionHeader(val sectionTitle: String) : SearchItem()

    data class SearchHistorySectionHeader(val sectionTitle: String) : SearchItem()

    companion object {
        // Adapter view types, also used by the grid span size lookup
        const val VIEW_TYPE_PROGRAM = 0
        const val VIEW_TYPE_CLIP = 1
        const val VIEW_TYPE_SPORT_EVENT = 2
        const val VIEW_TYPE_PAGE = 3
        const val VIEW_TYPE_LOAD_MORE = 4
        const val VIEW_TYPE_SECTION_HEADER = 5
        const val VIEW_TYPE_HISTORY_SECTION_HEADER = 6
    }
}
