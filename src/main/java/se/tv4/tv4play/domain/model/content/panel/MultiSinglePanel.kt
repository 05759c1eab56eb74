package se.tv4.tv4play.domain.model.content.panel

/**
 * Several single panels shown together under one id.
 */
data class MultiSinglePanel(
    override val id: String,
    override val title: String,
    val items: List<SinglePanel>,
) : Panel
