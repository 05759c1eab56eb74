package se.tv4.tv4play.domain.model.content.series

/**
 * A season with the episodes fetched so far; sortOrder is the order the server reports, or null
 * when it is one the app does not know.
 */
data class SeasonWithEpisodes(
    val id: String,
    val title: String,
    val numberOfEpisodes: Int,
    val sortOrder: SortOrder?,
    val slug: String,
    val content: SeasonContent,
) {
    /**
     * The given season's episodes go before this page's, and this page's pagination is kept, so the
     * next fetch continues after it.
     */
    fun mergeWith(season: SeasonWithEpisodes) = copy(
        content = SeasonContent(
            episodes = season.content.episodes + content.episodes,
            pagination = content.pagination,
        ),
    )
}
