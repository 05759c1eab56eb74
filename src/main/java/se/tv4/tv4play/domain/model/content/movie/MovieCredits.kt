package se.tv4.tv4play.domain.model.content.movie

import se.tv4.tv4play.domain.model.content.program.ProgramCredits

/**
 * Credits use mutable ArrayLists, so equality compares their current contents at the time of the
 * check.
 */
public data class MovieCredits(
    override val actors: ArrayList<String>,
    override val directors: ArrayList<String>
) : ProgramCredits
