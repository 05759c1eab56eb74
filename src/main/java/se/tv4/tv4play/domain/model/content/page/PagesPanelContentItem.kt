package se.tv4.tv4play.domain.model.content.page

/**
 * An item of the pages panel: a link text that leads to the given page.
 */
class PagesPanelContentItem(
    val page: PageImpl,
    val linkText: String
)
