/*
 * Derives navigation data for a panel from its one linked asset, choosing each id by the asset's
 * runtime type. Every public property is computed once at construction from the constructor
 * arguments. isNewsAsset is a getter that is evaluated again on each read. The has-flags combine
 * these ids with the asset's news status and with isOnNewsPage.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.series.SeriesWithPersonalizedContent

data class SinglePanel(
    override val id: String,
    override val title: String,
    val images: SinglePanelImages,
    val pitch: String?,
    val shortPitch: String?,
    val linkAsset: Asset?,
    val linkText: String?,
    val trailer: String?,
    val favoriteAsset: FavoriteAsset?,
    val isOnNewsPage: Boolean,
    val isFavorite: Boolean
) : Panel {

    /**
     * True only when linkAsset is a Page, ProgramAsset or PlayableAsset whose isNews is true; a
     * null or other asset gives false.
     */
    private val isNewsAsset: Boolean
        get() = (linkAsset as? Page)?.isNews == true ||
            (linkAsset as? ProgramAsset)?.isNews == true ||
            (linkAsset as? PlayableAsset)?.isNews == true

    /**
     * Empty, never null, when linkAsset is not a Page or its id is null, so hasAssetId only checks
     * for emptiness.
     */
    val assetId: String = (linkAsset as? Page)?.id.orEmpty()
    val pageType: PageType? = (linkAsset as? Page)?.type
    val pageTitle: String? = (linkAsset as? Page)?.title
    val hasAssetId: Boolean = assetId.isNotEmpty()

    /**
     * Example: a news Page with isOnNewsPage true has an assetId, yet this gives false.
     */
    val hasLinkableId: Boolean = assetId.isNotEmpty() && !(isNewsAsset && isOnNewsPage)

    /**
     * Episodes give their seriesId and clips their parentId, not their own ids.
     */
    val contentId: String? = when (linkAsset) {
        is ProgramAsset -> linkAsset.id
        is Episode -> linkAsset.seriesId
        is Clip -> linkAsset.parentId
        else -> null
    }
    /**
     * A news asset never reports a content id, even when contentId is set.
     */
    val hasContentId: Boolean = contentId != null && !isNewsAsset

    /**
     * A personalized series gives its suggested episode's id, or null without one.
     */
    val playableId: String? = when (linkAsset) {
        is PlayableAsset -> linkAsset.id
        is SeriesWithPersonalizedContent -> linkAsset.suggestedEpisode?.id
        else -> null
    }
    val hasPlayableId: Boolean = playableId != null

    /**
     * The personalized subtype is excluded; it yields a playableId instead.
     */
    val isSeries: Boolean = linkAsset is Series && linkAsset !is SeriesWithPersonalizedContent

    val hasFavorite: Boolean = favoriteAsset != null
}
