/*
 * Checks toProgramAssetCdpContent, which turns the GraphQL recommendation and panel fragments for
 * a program's detail page into app content. The single test feeds one clip recommendation and two
 * panels, one of an unknown type. It then checks which items survive, how the shared clip fixture
 * is mapped field by field, and the pagination derived from the panel's page info.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels
import se.tv4.tv4play.gatewayapi.graphql.fragment.Clip
import se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.Duration
import se.tv4.tv4play.gatewayapi.graphql.fragment.Image
import se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta
import se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

class ProgramAssetContentMapperTest {

    /**
     * One clip fixture serves both the recommendation and the panel item; its null description,
     * parent and dates and its NEWS classification drive the null and flag checks below.
     */
    private val clip = Clip(
        id = "clip-1",
        title = "Highlights",
        description = null,
        slug = "highlights",
        images = Clip.Images(
            Clip.Main16x9("ImageWithMeta", ImageWithMeta("ImageWithMeta", meta = null, image = Image("img-1", "https://img/clip.jpg"))),
        ),
        isPollFeatureEnabled = false,
        playableFrom = null,
        playableUntil = null,
        parent = null,
        mediaClassification = MediaClassification.NEWS,
        access = Clip.Access(hasAccess = true),
        duration = Clip.Duration("Duration", Duration(readableShort = "2 min", seconds = 120)),
        isLiveContent = false,
    )

    @Test
    fun keepsOnlyClipsPanelsAndMovieOrSeriesRecommendations() {
        val recommendations = MediaRecommendationsResult(
            items = listOf(
                // A recommended clip is a kind the detail page does not list.
                MediaRecommendationsResult.Item(
                    "RecommendedClip",
                    onRecommendedMovie = null,
                    onRecommendedSeries = null,
                    onRecommendedClip = MediaRecommendationsResult.OnRecommendedClip(MediaRecommendationsResult.Clip("Clip", clip)),
                ),
            ),
        )
        val panels = CdpPanels(
            items = listOf(
                // A panel type the app does not know.
                CdpPanels.Item("QuizPanel", onClipsPanel = null),
                CdpPanels.Item(
                    "ClipsPanel",
                    CdpPanels.OnClipsPanel(
                        "ClipsPanel",
                        ClipsPanel(
                            id = "panel-1",
                            title = "Clips",
                            content = ClipsPanel.Content(
                                pageInfo = ClipsPanel.PageInfo("PageInfo", PageInfo(hasNextPage = true, nextPageOffset = null, totalCount = 7)),
                                items = listOf(ClipsPanel.Item("Clip", ClipsPanel.OnClipsPanelItem(ClipsPanel.Clip("Clip", clip)))),
                            ),
                        ),
                    ),
                ),
            ),
        )

        // The true passed here is expected back unchanged as showCdpPanels.
        val content = toProgramAssetCdpContent(recommendations, true, panels)

        // The only recommendation is a clip, so an empty list shows clip recommendations are
        // dropped, not mapped.
        assertTrue(content.recommendations.isEmpty())
        assertTrue(content.showCdpPanels)
        // Of the two panels only the ClipsPanel survives; the QuizPanel item, with no
        // onClipsPanel, leaves nothing.
        assertEquals(listOf("panel-1"), content.panels.map { it.id })
        val mapped = content.panels.single().content.items.single()
        assertEquals("clip-1", mapped.id)
        assertEquals("https://img/clip.jpg", mapped.image16x9.url)
        // The image's meta is null in the fixture, so no blur hash is expected.
        assertNull(mapped.image16x9.blurHash)
        assertNull(mapped.parentId)
        assertNull(mapped.playableFrom)
        // Seconds come from the nested Duration fragment, 120 here.
        assertEquals(120, mapped.video.duration.seconds)
        // The NEWS classification is expected to become isNews true.
        assertTrue(mapped.isNews)
        // A next page without an offset cannot be fetched.
        val pagination = content.panels.single().content.pagination
        // totalCount is copied from the page info, 7, though the panel holds a single item.
        assertEquals(7, pagination.totalCount)
        assertFalse(pagination.hasMore)
    }
}
