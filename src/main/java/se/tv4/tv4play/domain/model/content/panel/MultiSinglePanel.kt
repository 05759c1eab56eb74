package se.tv4.tv4play.domain.model.content.panel

/**
 * Several single panels shown as one row; the section title doubles as the panel title.
 */
data class MultiSinglePanel(
    override val id: String,
    val items: List<SinglePanel>,
    val sectionTitle: String,
) : Panel {
    override val title: String
        get() = sectionTitle
}
