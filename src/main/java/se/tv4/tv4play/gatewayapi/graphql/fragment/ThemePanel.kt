/*
 * Holds a theme panel's data as Apollo fragment data, built from immutable data classes. Nullable
 * fields may be missing, while the id, title and link text must always be present. The link points
 * to one of seven target kinds. Each content target wraps a shared fragment of the same name from
 * this package, next to its __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ThemePanel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val pitch: String?,
    val showMetadataForLink: Boolean?,
    val hexColor: String?,
    val images: Images?,
    val linkTextThemePanel: String,
    val link: Link?,
    val trailers: Trailers?,
    val tierName: String?,
    val disclaimer: String?,
    val bullets: List<String>?,
    val campaignDetails: CampaignDetails?
) : Fragment.Data {
    data class Images(
        val image16x9: Image16x9?
    )

    data class Image16x9(
        val __typename: String,
        val imageWithMeta: ImageWithMeta
    )

    /**
     * Each link kind has its own nullable branch, so a consumer picks the branch that is set, and
     * __typename names the concrete type.
     */
    data class Link(
        val __typename: String,
        val onThemePanelMovieLink: OnThemePanelMovieLink?,
        val onThemePanelSeriesLink: OnThemePanelSeriesLink?,
        val onThemePanelSportEventLink: OnThemePanelSportEventLink?,
        val onThemePanelEpisodeLink: OnThemePanelEpisodeLink?,
        val onThemePanelClipLink: OnThemePanelClipLink?,
        val onThemePanelPageLink: OnThemePanelPageLink?,
        val onThemePanelUrlsLink: OnThemePanelUrlsLink?
    )

    data class OnThemePanelMovieLink(
        val movie: Movie
    )

    /**
     * This nested Movie has the same name as the package-level Movie fragment, so the inner
     * property must use the fully qualified name. The wrappers below work the same way.
     */
    data class Movie(
        val __typename: String,
        val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie
    )

    data class OnThemePanelSeriesLink(
        val series: Series
    )

    data class Series(
        val __typename: String,
        val series: se.tv4.tv4play.gatewayapi.graphql.fragment.Series
    )

    data class OnThemePanelSportEventLink(
        val sportEvent: SportEvent
    )

    data class SportEvent(
        val __typename: String,
        val sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent
    )

    data class OnThemePanelEpisodeLink(
        val episode: Episode
    )

    data class Episode(
        val __typename: String,
        val episode: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode
    )

    data class OnThemePanelClipLink(
        val clip: Clip
    )

    data class Clip(
        val __typename: String,
        val clip: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip
    )

    data class OnThemePanelPageLink(
        val page: Page
    )

    data class Page(
        val __typename: String,
        val page: se.tv4.tv4play.gatewayapi.graphql.fragment.Page
    )

    /**
     * Only the URL link carries plain strings instead of a nested fragment, and either URL may be
     * null.
     */
    data class OnThemePanelUrlsLink(
        val appUrl: String?,
        val webUrl: String?
    )

    data class Trailers(
        val mp4: String?
    )

    data class CampaignDetails(
        val campaignLabelImage: CampaignLabelImage?
    )

    data class CampaignLabelImage(
        val source: String
    )
}
