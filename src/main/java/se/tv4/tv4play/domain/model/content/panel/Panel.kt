package se.tv4.tv4play.domain.model.content.panel

/**
 * A row of content on a page.
 */
interface Panel {
    val id: String
    val title: String
}
