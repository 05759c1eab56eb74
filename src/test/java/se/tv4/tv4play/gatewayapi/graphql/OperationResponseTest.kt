package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import se.tv4.tv4play.gatewayapi.graphql.type.PageType

class OperationResponseTest {
    @Test
    fun readsTheFragmentOnlyForItemsOfItsTypeCondition() {
        val json = """{"data":{"menu":{"id":"clip-menu","items":[
            {"__typename":"PageLink","id":"p1","type":"CLIP_PAGE","name":"Klipp"},
            {"__typename":"StaticLink","id":"s1"}]}}}"""

        val data = ClipPagesQuery().parseJsonResponse(json).dataAssertNoErrors

        val items = data.menu!!.items
        assertEquals("PageLink", items[0].__typename)
        val link = items[0].onPageLink!!.pageLink
        assertEquals("p1", link.id)
        assertEquals(PageType.CLIP_PAGE, link.type)
        assertEquals("Klipp", link.name)
        assertEquals("StaticLink", items[1].__typename)
        assertNull(items[1].onPageLink)
    }
}
