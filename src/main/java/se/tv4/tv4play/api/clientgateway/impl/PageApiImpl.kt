/*
 * Fetches page data from the GraphQL gateway through Apollo and maps the responses into domain
 * page, panel and pagination models. Each public method runs one query, rethrows Apollo failures
 * as RemoteApiException, unwraps the data with getDataOrThrow and then maps the generated
 * fragments. fetchPageSection and fetchPageBySlug do no work of their own: both call fetchPage
 * with fixed limits and clip settings. fetchPage tries each panel fragment type in a fixed order
 * per panel item. The only state is the injected client and a flag that fetchPages sends as a
 * request header.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toChannel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toClip
import se.tv4.tv4play.api.clientgateway.impl.mappers.toDomainPageType
import se.tv4.tv4play.api.clientgateway.impl.mappers.toEpisode
import se.tv4.tv4play.api.clientgateway.impl.mappers.toImageWithMeta
import se.tv4.tv4play.api.clientgateway.impl.mappers.toMovieImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPageImages
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPageImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPaginationFromPageInfo
import se.tv4.tv4play.api.clientgateway.impl.mappers.toClipsPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toEpisodesPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toLivePanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toMediaPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPagesPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSinglePanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSportEventsPanel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSeriesImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSportEventImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toUpsell
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.logRemoteApiException
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.page.AlphabeticalProgramsPage
import se.tv4.tv4play.domain.model.content.page.PageContent
import se.tv4.tv4play.domain.model.content.page.PageImages
import se.tv4.tv4play.domain.model.content.page.PageImpl
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.page.PageWithPanelsImpl
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ChannelPanelContent
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.ProgramGridPanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanelImages
import se.tv4.tv4play.domain.model.content.panel.ThemePanelUrls
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.gatewayapi.graphql.AlphabeticalProgramsPageQuery
import se.tv4.tv4play.gatewayapi.graphql.ClipPagesQuery
import se.tv4.tv4play.gatewayapi.graphql.PageQuery
import se.tv4.tv4play.gatewayapi.graphql.PagesQuery
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelType
import se.tv4.tv4play.gatewayapi.graphql.type.StaticPageType

/**
 * hideStaticPageClips is read only by fetchPages, which sends its negation as a feature-toggle
 * header.
 */
class PageApiImpl(
    private val apolloClient: ApolloClient,
    private val hideStaticPageClips: Boolean,
) : PageApi {
    /**
     * Builds one PageImpl, with no images, for each menu item that is a page link and drops all
     * other items. A null menu or null items list throws a logged RemoteApiException, but an empty
     * items list returns an empty list.
     */
    override suspend fun fetchClipPages(): List<PageImpl> {
        val response = try {
            apolloClient.query(ClipPagesQuery()).execute()
        } catch (e: ApolloException) {
            // Apollo transport and parsing failures reach callers as RemoteApiException, the same
            // type the empty-data checks below throw.
            throw e.toRemoteApiException()
        }

        // menu is nullable, so a response without it falls through to the elvis throw at the end.
        val pageList = response.getDataOrThrow().menu
        return pageList?.items?.mapNotNull { item ->
            item.onPageLink?.let { pageLink ->
                PageImpl(
                    id = pageLink.pageLink.id,
                    type = pageLink.pageLink.type.toDomainPageType(),
                    title = pageLink.pageLink.name,
                    images = null
                )
            }
        } ?: throw RemoteApiException("Empty menu for clip pages").also { it.logRemoteApiException() }
    }

    /**
     * Returns page references and static pages from the page list named by pagesId, in response
     * order. The header carries the inverse of hideStaticPageClips, so a value of true sends
     * "false".
     */
    override suspend fun fetchPages(pagesId: String): List<PageImpl> {
        val response = try {
            apolloClient.query(PagesQuery(pagesId))
                .addHttpHeader("Feature-Toggle-Include-Static-Page-Clips-Link", (!hideStaticPageClips).toString())
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        val pageList = response.getDataOrThrow().pageList
        // Items that are neither a page reference nor a static page map to null and are dropped. A
        // null pageList or content throws instead of returning an empty list.
        return pageList?.content?.mapNotNull { item ->
            val pageReference = item.onPageReferenceItem?.pageReference
            val staticPage = item.onStaticPageItem?.staticPage
            when {
                pageReference != null -> pageReference.pageReference.toPageImpl()
                // Static pages are built here because their type comes from the separate
                // StaticPageType enum.
                staticPage != null -> {
                    PageImpl(
                        id = staticPage.staticPage.id,
                        type = when (staticPage.staticPage.type) {
                            // Only these five static types are mapped. Any other value throws, and
                            // that aborts the whole list rather than skipping the one item.
                            StaticPageType.CLIPS -> PageType.STATIC_CLIPS
                            StaticPageType.ALPHABETICAL -> PageType.STATIC_ALPHABETICAL
                            StaticPageType.MOST_VIEWED -> PageType.STATIC_MOST_VIEWED
                            StaticPageType.NEWS_PAGE -> PageType.STATIC_NEWS_PAGE
                            StaticPageType.TV_TABLE -> PageType.STATIC_TV_TABLE
                            else -> throw RemoteApiException("Unknown static page type ${staticPage.staticPage.type}")
                                .also { it.logRemoteApiException() }
                        },
                        title = staticPage.staticPage.title,
                        images = staticPage.staticPage.images?.image4x3?.let {
                            // Only the 4x3 image is used, and the second PageImages argument stays
                            // null. A static page without a 4x3 image gets null images.
                            PageImages(it.imageWithMeta.toImageWithMeta(), null)
                        }
                    )
                }
                else -> null
            }
        } ?: throw RemoteApiException("Empty pageList for pagesId $pagesId").also { it.logRemoteApiException() }
    }

    /**
     * Loads up to 10 panels from panelOffset, with the caller's per-panel item limit. Clips are
     * not restricted.
     */
    override suspend fun fetchPageSection(
        pageId: String,
        panelOffset: Int,
        panelItemLimit: Int
    ): PageWithPanelsImpl {
        // Delegates entirely to fetchPage, so all mapping and error handling happen there.
        return fetchPage(
            pageId = pageId,
            panelOffset = panelOffset,
            panelLimit = 10,
            panelItemLimit = panelItemLimit,
            includeOnlyClips = false
        )
    }

    /**
     * The slug is passed where fetchPage expects a page id. The request is capped at 6 panels of 6
     * items each, with includeOnlyClips set.
     */
    override suspend fun fetchPageBySlug(slug: String, panelOffset: Int): PageWithPanelsImpl {
        return fetchPage(
            pageId = slug,
            panelOffset = panelOffset,
            panelLimit = 6,
            panelItemLimit = 6,
            includeOnlyClips = true
        )
    }

    /**
     * Builds a synthetic alphabetical page from the media index, grouping programs into one
     * ProgramGridPanel per letter.
     */
    override suspend fun fetchAlphabeticalProgramsPage(offset: Int, limit: Int): AlphabeticalProgramsPage {
        val response = try {
            // The generated query takes limit before offset, the reverse of this method's
            // parameters.
            apolloClient.query(AlphabeticalProgramsPageQuery(limit, offset)).execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        val pageResponse = response.getDataOrThrow().mediaIndex

        val type = PageType.STATIC_ALPHABETICAL

        // groupBy keeps first-appearance order. Grouping covers only the items in this response,
        // so a letter split across two fetches yields a panel in each. Example: items A-movie,
        // A-series, B-series give panel A with 2 programs, then panel B with 1.
        val panels = pageResponse.contentList?.items?.let { items ->
            items
                // One grid panel per index letter
                .groupBy { it.onMediaIndexMovieItem?.letter ?: it.onMediaIndexSeriesItem?.letter }
                .mapNotNull { entry ->
                    val programs = entry.value.mapNotNull {
                        // An item is tried as a movie first, then as a series. Items matching
                        // neither are dropped from the group.
                        it.onMediaIndexMovieItem?.movie?.movie?.toMovieImpl()
                            ?: it.onMediaIndexSeriesItem?.series?.series?.toSeriesImpl()
                    }
                    val key = entry.key
                    // Items with no letter fall into a null key, and that group is discarded, as
                    // is any letter whose programs all failed to map.
                    if (key != null && programs.isNotEmpty()) {
                        // The letter serves as both the panel id and its title.
                        ProgramGridPanel(key, programs, key)
                    } else {
                        null
                    }
                }
        } ?: emptyList()

        // A missing media-index page info yields Pagination.EMPTY instead of failing.
        val pagination = when (val pageInfo = pageResponse.contentList?.pageInfo?.mediaIndexPageInfo) {
            null -> Pagination.EMPTY
            else -> Pagination(
                totalCount = pageInfo.totalCount,
                nextPageOffset = pageInfo.nextPageOffset,
                hasNextPage = pageInfo.hasNextPage
            )
        }

        val content = PageContent(
            panels = panels,
            pagination = pagination
        )

        // The id and empty title are fixed here and do not come from the response.
        return AlphabeticalProgramsPage(
            id = "STATIC_ALPHABETICAL",
            type = type,
            title = "",
            images = null,
            content = content
        )
    }

    /**
     * Shared by fetchPageSection and fetchPageBySlug. It queries one page with the given panel
     * window and maps each panel item to a domain panel. A null page throws a logged
     * RemoteApiException.
     */
    suspend fun fetchPage(
        pageId: String,
        panelOffset: Int,
        panelLimit: Int,
        panelItemLimit: Int,
        includeOnlyClips: Boolean
    ): PageWithPanelsImpl {
        val response = try {
            apolloClient.query(
                PageQuery(
                    pageId = pageId,
                    panelLimit = panelLimit,
                    panelOffset = panelOffset,
                    panelItemLimit = panelItemLimit,
                    includeOnlyClips = Optional.present(includeOnlyClips)
                )
            ).execute()
        } catch (e: ApolloException) {
            // Only ApolloException is converted. Other exceptions from execute propagate
            // unchanged.
            throw e.toRemoteApiException()
        }

        // getDataOrThrow handles missing data, while a present response with a null page is
        // rejected here.
        val pageResponse = response.getDataOrThrow().page
            ?: throw RemoteApiException("Empty page for pageId $pageId").also { it.logRemoteApiException() }

        val page = pageResponse.pageWithPanels.page
        // The page type and images come from the response, not from the requested id.
        val type = page.type.toDomainPageType()
        val images = page.images.pageImages.toPageImages()
        val panelList = pageResponse.pageWithPanels.content

        // Each panel item is matched against the fragments in this order, and the first non-null
        // result wins. Null items, and items whose matched mapper yields null, fall through the
        // chain and end up dropped by mapNotNull.
        val panels = panelList.panels.mapNotNull { panelItem ->
            panelItem?.mediaPanel?.let { toMediaPanel(it) }
                ?: panelItem?.clipsPanel?.let { toClipsPanel(it) }
                ?: panelItem?.episodesPanel?.let { toEpisodesPanel(it) }
                ?: panelItem?.livePanel?.let { toLivePanel(it) }
                ?: panelItem?.singlePanel?.let { toSinglePanel(it, isOnNewsPage = page.id == "news") }
                ?: panelItem?.themePanel?.let { theme ->
                    val link = theme.link
                    // The link asset is chosen by precedence: movie, series, episode, clip, page,
                    // sport event. A page link becomes a PageImpl with its own mapped images.
                    val asset: Asset? = link?.onThemePanelMovieLink?.movie?.movie?.toMovieImpl()
                        ?: link?.onThemePanelSeriesLink?.series?.series?.toSeriesImpl()
                        ?: link?.onThemePanelEpisodeLink?.episode?.episode?.toEpisode()
                        ?: link?.onThemePanelClipLink?.clip?.clip?.toClip()
                        ?: link?.onThemePanelPageLink?.page?.page?.let { page ->
                            PageImpl(
                                id = page.id,
                                type = page.type.toDomainPageType(),
                                title = page.title,
                                images = page.images.pageImages.toPageImages()
                            )
                        }
                        ?: link?.onThemePanelSportEventLink?.sportEvent?.sportEvent?.toSportEventImpl()

                    // The first linked program that carries an upsell provides it
                    val upsell: Upsell? = link?.onThemePanelSeriesLink?.series?.series?.upsell?.let { upsellLink ->
                        toUpsell(upsellLink.packageTierLink.tierId, upsellLink.tierName, upsellLink.labelText)
                    } ?: link?.onThemePanelMovieLink?.movie?.movie?.upsell?.let { upsellLink ->
                        toUpsell(upsellLink.packageTierLink.tierId, upsellLink.tierName, upsellLink.labelText)
                    } ?: link?.onThemePanelEpisodeLink?.episode?.episode?.upsell?.let { upsellLink ->
                        toUpsell(upsellLink.packageTierLink.tierId, upsellLink.tierName, upsellLink.labelText)
                    } ?: link?.onThemePanelSportEventLink?.sportEvent?.sportEvent?.upsell?.let { upsellLink ->
                        toUpsell(upsellLink.packageTierLink.tierId, upsellLink.tierName, upsellLink.labelText)
                    }

                    // URLs come only from the URL-link fragment. This is what allows a theme panel
                    // without any asset.
                    val urls = link?.onThemePanelUrlsLink?.let {
                        ThemePanelUrls(appUrl = it.appUrl, webUrl = it.webUrl)
                    }

                    // A brand logo exists only when the asset is a ProgramAsset. Clips, pages,
                    // sport events and a null asset give a null logo.
                    when (asset) {
                        is ProgramAsset -> asset.images.logo
                        else -> null
                    }.let { logo ->
                        when {
                            // A theme panel with neither an asset nor URLs yields null, so the
                            // chain goes on to the channel and later fragments. A missing
                            // showMetadataForLink defaults to false, and missing bullets default
                            // to an empty list.
                            asset != null || urls != null -> ThemePanel(
                                id = theme.id,
                                title = theme.title,
                                subtitle = theme.subtitle,
                                pitch = theme.pitch,
                                images = ThemePanelImages(
                                    image16x9 = theme.images?.image16x9?.imageWithMeta?.toImageWithMeta(),
                                    brandLogo = logo
                                ),
                                hexColor = theme.hexColor,
                                showLinkMetadata = theme.showMetadataForLink ?: false,
                                linkAsset = asset,
                                linkText = theme.linkTextThemePanel,
                                linkUrls = urls,
                                trailer = theme.trailers?.mp4,
                                upsell = upsell,
                                tierName = theme.tierName,
                                disclaimer = theme.disclaimer,
                                bullets = theme.bullets ?: emptyList(),
                                campaignLabelImage = theme.campaignDetails?.campaignLabelImage?.source
                            )
                            else -> null
                        }
                    }
                }
                ?: panelItem?.channelPanel?.let {
                    // Every channel item is mapped with no filtering, and the pagination is taken
                    // from the panel's own page info.
                    ChannelPanel(
                        id = it.id,
                        title = it.title,
                        content = ChannelPanelContent(
                            items = it.content.items.map { toChannel(it.channel.channel) },
                            pagination = it.content.pageInfo.pageInfo.toPaginationFromPageInfo()
                        ),
                        type = when (it.type) {
                            // The gateway and domain enums share a name, so the domain type is
                            // fully qualified. Values other than SIMPLE and EPG become UNKNOWN.
                            ChannelPanelType.SIMPLE -> se.tv4.tv4play.domain.model.content.panel.ChannelPanelType.SIMPLE
                            ChannelPanelType.EPG -> se.tv4.tv4play.domain.model.content.panel.ChannelPanelType.EPG
                            else -> se.tv4.tv4play.domain.model.content.panel.ChannelPanelType.UNKNOWN
                        }
                    )
                }
                ?: panelItem?.sportEventPanel?.let { toSportEventsPanel(it) }
                ?: panelItem?.pagePanel?.let { toPagesPanel(it) }
                ?: panelItem?.continueWatchingPanelLink?.let {
                    // Only id and title come from the page; the panel starts without programs
                    ContinueWatchingPanel(
                        id = it.id,
                        title = it.title,
                        content = ContinueWatchingContent(
                            items = emptyList(),
                            pagination = Pagination(0, 0, true)
                        )
                    )
                }
                ?: panelItem?.multiSinglePanel?.let {
                    // The panel id is the fixed string "MultiSinglePanel", and the gateway id goes
                    // into sectionTitle. Nested panels always use isOnNewsPage = false, and null
                    // entries are skipped.
                    MultiSinglePanel(
                        id = "MultiSinglePanel",
                        items = it.singlePanels.mapNotNull { it?.singlePanel?.let { panel -> toSinglePanel(panel, isOnNewsPage = false) } },
                        sectionTitle = it.id,
                    )
                }
        }

        // The returned id is the one in the response, so a slug request comes back with the page's
        // real id. The pagination describes the panel window, not the items inside a panel.
        return PageWithPanelsImpl(
            id = page.id,
            type = type,
            title = page.title,
            images = images,
            content = PageContent(
                panels = panels,
                pagination = panelList.pageInfo.pageInfo.toPaginationFromPageInfo()
            )
        )
    }
}
