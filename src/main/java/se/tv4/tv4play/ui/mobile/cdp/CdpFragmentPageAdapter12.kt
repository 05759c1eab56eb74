/*
 * Opens SearchContentPageActivity for a filter, passing the filter name, the page type as its
 * toString() text and the display title.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.mobile.search.pages.SearchContentPageActivity

private class CdpFragmentPageAdapter12(private val receiver: CdpFragment): (String, PageType, String?) -> Unit {
    override fun invoke(
        filtername: String,
        pageType: PageType,
        displayFilterTitle: String?
    ) {
        // Nothing starts when the fragment has no context, and a null title is sent as an empty
        // string.
        receiver.context?.let { context ->
            SearchContentPageActivity.start(
                context = context,
                filtername = filtername,
                pageType = pageType.toString(),
                title = displayFilterTitle.orEmpty()
            )
        }
    }
}
