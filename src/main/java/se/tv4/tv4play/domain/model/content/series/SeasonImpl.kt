/*
 * Plain value implementation of Season that holds exactly its three required properties.
 */
package se.tv4.tv4play.domain.model.content.series

data class SeasonImpl(
    override val id: String,
    override val numberOfEpisodes: Int,
    override val title: String,
) : Season
