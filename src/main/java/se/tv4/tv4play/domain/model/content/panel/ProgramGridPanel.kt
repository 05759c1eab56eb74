package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.program.ProgramAsset

/**
 * A grid of programs, such as all titles under one index letter.
 */
data class ProgramGridPanel(
    override val id: String,
    val items: List<ProgramAsset>,
    override val title: String,
) : Panel
