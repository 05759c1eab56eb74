/*
 * Parses JSON responses with Apollo's generated parser to check how fragments are read. One test
 * checks that a fragment is filled only for list items whose typename matches its condition. The
 * other parses the same page twice with the includeOnlyClips variable flipped, to see which panel
 * fragments get read.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import se.tv4.tv4play.gatewayapi.graphql.type.PageType

class OperationResponseTest {
    @Test
    fun readsTheFragmentOnlyForItemsOfItsTypeCondition() {
        val json = """{"data":{"menu":{"id":"clip-menu","items":[
            {"__typename":"PageLink","id":"p1","type":"CLIP_PAGE","name":"Klipp"},
            {"__typename":"StaticLink","id":"s1"}]}}}"""

        // dataAssertNoErrors returns the parsed data, and throws when the response carries errors
        // or no data.
        val data = ClipPagesQuery().parseJsonResponse(json).dataAssertNoErrors

        val items = data.menu!!.items
        assertEquals("PageLink", items[0].__typename)
        // The first item's typename is PageLink, so its onPageLink branch is filled and holds the
        // pageLink fragment.
        val link = items[0].onPageLink!!.pageLink
        assertEquals("p1", link.id)
        assertEquals(PageType.CLIP_PAGE, link.type)
        assertEquals("Klipp", link.name)
        assertEquals("StaticLink", items[1].__typename)
        // A StaticLink matches no fragment condition, so its branch stays null rather than failing
        // the parse.
        assertNull(items[1].onPageLink)
    }

    @Test
    fun pagePanelsSkippedByIncludeOnlyClipsAreNotRead() {
        val json = """{"data":{"page":{"__typename":"Page","id":"start","title":"Start","type":"REGULAR_PAGE",
            "images":{"__typename":"PageImages","image16x9":null,"logo":null},
            "content":{"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"nextPageOffset":null,"totalCount":1},
            "panels":[{"__typename":"ContinueWatchingPanel","id":"cw","title":"Fortsätt titta"}]}}}}"""

        // Optional.present sends the flag explicitly, so both parses differ only in
        // includeOnlyClips.
        fun query(onlyClips: Boolean) = PageQuery(pageId = "start", panelLimit = 10, panelOffset = 0,
            panelItemLimit = 10, includeOnlyClips = Optional.present(onlyClips))

        val all = query(false).parseJsonResponse(json).dataAssertNoErrors.page!!.pageWithPanels
        assertEquals("start", all.page.id)
        assertEquals(PageType.REGULAR_PAGE, all.page.type)
        // With onlyClips false, the continue-watching panel's link fragment is read from the JSON.
        assertEquals("cw", all.content.panels[0]!!.continueWatchingPanelLink!!.id)

        val clipsOnly = query(true).parseJsonResponse(json).dataAssertNoErrors.page!!.pageWithPanels
        assertNotNull(clipsOnly.content.panels[0])
        // With onlyClips true, the panel object still exists but its link fragment is left null,
        // although the same JSON carries its fields.
        assertNull(clipsOnly.content.panels[0]!!.continueWatchingPanelLink)
    }
}
