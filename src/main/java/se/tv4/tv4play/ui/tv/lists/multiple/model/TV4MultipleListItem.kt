/*
 * Models the rows a multi-list TV screen can show, as a closed set of variants that each carry an
 * id and an optional row type. Each nested variant fixes its type when it calls the base
 * constructor, so callers only supply the id, title and items. Several variants default the id to
 * a fixed section string. Because the base constructor is private, no variant can be declared
 * outside this class, so a when over the variants can be exhaustive.
 */
package se.tv4.tv4play.ui.tv.lists.multiple.model

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.tv.lists.tab.TV4TabsMode

sealed class TV4MultipleListItem private constructor(
    open val id: String?,
    val type: TV4MultipleListItemType?
) {

    /**
     * Its id is always "tabs", so any two tabs rows share the same id; the generic items and the
     * tabs mode are kept as given.
     */
    data class TV4MultipleListTabsListItem<T : Any> internal constructor(
        val items: List<T>,
        val tabsMode: TV4TabsMode
    ) : TV4MultipleListItem("tabs", TV4MultipleListItemType.TABS)

    data class TV4MultipleListClipsListItem<T : Any> internal constructor(
        override val id: String,
        val title: String,
        val subTitle: String?,
        val items: ArrayList<T>,
        val cardSizeOverride: TV4FullDescriptionCard.TV4FullDescriptionCardSize? = null
    ) : TV4MultipleListItem(id, TV4MultipleListItemType.CLIP_LIST)

    /**
     * The default id lets callers leave it out, but then every clip grid built that way has the id
     * "section_id_clips_grid".
     */
    data class TV4MultipleListClipsGridItem<T : Any> internal constructor(
        override val id: String = "section_id_clips_grid",
        val title: String?,
        val items: ArrayList<T>
    ) : TV4MultipleListItem(id, TV4MultipleListItemType.CLIP_GRID)

    /**
     * Unlike the grid variants, this one passes a null type to the base, and every field defaults
     * to null, so an instance with no arguments is valid.
     */
    data class TV4MultipleListProgramsListItem internal constructor(
        override val id: String? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val items: ArrayList<Any>? = null
    ) : TV4MultipleListItem(id, null)

    data class TV4MultipleListProgramsGridItem<T : Any> internal constructor(
        override val id: String,
        val title: String?,
        val items: ArrayList<T>
    ) : TV4MultipleListItem(id, TV4MultipleListItemType.PROGRAM_GRID)

    /**
     * Like the sport events list, its constructor is public rather than internal; it takes its id
     * from the caller and uses ASSET_GRID as its type.
     */
    data class TV4AssetGridItem<T : Any>(
        override val id: String,
        val title: String?,
        val subTitle: String? = null,
        val items: ArrayList<T>
    ) : TV4MultipleListItem(id, TV4MultipleListItemType.ASSET_GRID)

    /**
     * Passes null for both id and type to the base; reading id still returns this class's own
     * value through the override, while type stays null.
     */
    data class TV4MultipleListSportEventsListItem<T : Any>(
        override val id: String? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val items: ArrayList<T>? = null,
        val cardSizeOverride: TV4FullDescriptionCard.TV4FullDescriptionCardSize? = null
    ) : TV4MultipleListItem(null, null)

    data class TV4MultipleListSportEventsGridItem<T : Any> internal constructor(
        override val id: String = "section_id_sport_events_grid",
        val title: String?,
        val items: ArrayList<T>
    ) : TV4MultipleListItem(id, TV4MultipleListItemType.SPORT_EVENT_GRID)

    data class TV4MultipleListPagesListItem internal constructor(
        override val id: String? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val items: ArrayList<Any>? = null
    ) : TV4MultipleListItem(id, null)

    data class TV4MultipleListPagesGridItem<T : Any> internal constructor(
        override val id: String = "section_id_pages_grid",
        val title: String?,
        val items: ArrayList<T>
    ) : TV4MultipleListItem(id, TV4MultipleListItemType.PAGE_GRID)

    /**
     * A single shared instance with the fixed id "load_more", so every use of it is the same
     * object.
     */
    object TV4MultipleListLoadMoreItem : TV4MultipleListItem("load_more", TV4MultipleListItemType.LOAD_MORE)

    /**
     * Each constant's id string equals its name, for example CLIP_GRID.id is "CLIP_GRID".
     */
    enum class TV4MultipleListItemType(val id: String) {
        TABS("TABS"),
        CLIP_LIST("CLIP_LIST"),
        CLIP_GRID("CLIP_GRID"),
        PROGRAM_LIST("PROGRAM_LIST"),
        PROGRAM_GRID("PROGRAM_GRID"),
        ASSET_GRID("ASSET_GRID"),
        SPORT_EVENT_LIST("SPORT_EVENT_LIST"),
        SPORT_EVENT_GRID("SPORT_EVENT_GRID"),
        PAGE_LIST("PAGE_LIST"),
        PAGE_GRID("PAGE_GRID"),
        LOAD_MORE("LOAD_MORE"),
    }
}
