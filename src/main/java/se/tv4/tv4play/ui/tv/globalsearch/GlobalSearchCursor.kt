/*
 * Builds a search-suggestion cursor by running a program search and a clip search while the cursor
 * is constructed, blocking until both return, then storing the merged rows in results. getString
 * maps each SearchManager suggestion column to a field of the item at the current row. It formats
 * publish dates, turns durations into milliseconds and builds a 400-wide image URL. Only "_id" can
 * be read as a number; the other numeric getters and isNull throw. If a search throws
 * RemoteApiException, the cursor stays empty.
 */
package se.tv4.tv4play.ui.tv.globalsearch

import android.app.SearchManager
import android.database.AbstractCursor
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.image.ReshapeImageUrlBuilder
import se.tv4.tv4play.services.search.model.SearchResult
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class GlobalSearchCursor(
    private val searchApi: SearchApi,
    private val configCache: RemoteConfigCache,
    private val query: String,
) : AbstractCursor() {

    /**
     * The array order fixes the column indices: getLong relies on "_id" being index 0, while
     * getString looks each index up by name.
     */
    private val columnNames = arrayOf(
        "_id",
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_TEXT_2,
        SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
        SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
        SearchManager.SUGGEST_COLUMN_IS_LIVE,
        SearchManager.SUGGEST_COLUMN_DURATION,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
    )

    /**
     * Filled once in init, with programs first and clips after; the cursor position indexes
     * straight into this list.
     */
    val results = CopyOnWriteArrayList<GlobalSearchItem>()

    override fun getColumnNames(): Array<String> = columnNames

    override fun getCount(): Int = results.count()

    // Only the "_id" column is numeric; it is the row position.
    override fun getLong(column: Int): Long {
        return when (column) {
            0 -> this.position.toLong()
            else -> throw UnsupportedOperationException()
        }
    }

    override fun getString(column: Int): String {
        // Throws if the position is outside results, for example before the first move, when the
        // position is -1.
        val item = results[this.position]
        return when (getColumnName(column)) {
            SearchManager.SUGGEST_COLUMN_TEXT_1 -> item.title
            // Null publish dates, which every program row has, give an empty string.
            SearchManager.SUGGEST_COLUMN_TEXT_2 -> item.publishDate?.let { DateTimeUtils.formatDate(it.time) }
                .orEmpty()
            SearchManager.SUGGEST_COLUMN_CONTENT_TYPE -> "video/mp4"
            // Builds a new URL on each read and reads the remote config each time.
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE -> ReshapeImageUrlBuilder()
                .baseImageUrl(configCache.getConfig().imageApiUrl)
                .imageUrl(item.image)
                .width(400)
                .build()
            SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID -> item.link
            SearchManager.SUGGEST_COLUMN_IS_LIVE -> item.isLiveNow.toString()
            // Seconds become milliseconds, so 90 becomes "90000"; program rows have no duration
            // and give an empty string.
            SearchManager.SUGGEST_COLUMN_DURATION -> item.duration?.let {
                TimeUnit.SECONDS.toMillis(it)
                    .toString()
            }.orEmpty()
            else -> ""
        }
    }

    override fun getShort(column: Int): Short = throw UnsupportedOperationException()

    override fun getInt(column: Int): Int = throw UnsupportedOperationException()

    override fun getFloat(column: Int): Float = throw UnsupportedOperationException()

    override fun getDouble(column: Int): Double = throw UnsupportedOperationException()

    override fun isNull(column: Int): Boolean = throw UnsupportedOperationException()

    init {
        Timber.d("init")
        // runBlocking holds the constructing thread until both searches finish, so the cursor is
        // fully filled before it is returned.
        runBlocking {
            try {
                Timber.d("Query: $query")
                // Both async blocks start before either await, so the two searches can overlap
                // when the API suspends.
                val episodesDeferred = async {
                    searchApi.searchPrograms(query, PaginationInput(0, 10))
                }
                val clipsDeferred = async {
                    searchApi.searchClips(query, PaginationInput(0, 10))
                }
                val episodes = episodesDeferred.await()
                val clips = clipsDeferred.await()

                val items = buildSearchItems(this@GlobalSearchCursor, episodes, clips)
                Timber.d("populateCursor size: ${items.size}")
                results.addAll(items)
            } catch (exception: RemoteApiException) {
                Timber.e(exception, "Cursor search for $query failed")
            }
        }
    }

    companion object {

        fun buildSearchItems(
            cursor: GlobalSearchCursor,
            episodes: SearchResult<ProgramAsset>,
            clips: SearchResult<Clip>
        ): List<GlobalSearchItem> {
            // Program rows link as "program/<id>", the form GlobalSearchUriReader opens as a CDP;
            // they are never live and have no date or duration.
            val programItems = episodes.items.map { video ->
                GlobalSearchItem(
                    link = "program/${video.id}",
                    title = video.title,
                    image = video.images.main16x9.url,
                    isLiveNow = false,
                    publishDate = null,
                    duration = null
                )
            }

            val clipItems = clips.items.map { clip ->
                GlobalSearchItem(
                    link = "play/video/${clip.id}",
                    title = clip.title,
                    image = clip.image.url,
                    isLiveNow = clip.isPlayable { DateTimeUtils.createCalendar() },
                    publishDate = clip.playableFrom?.iso,
                    duration = clip.video.duration.seconds.toLong()
                )
            }

            // Program rows come before clip rows, so with 3 programs and 2 clips, rows 0–2 are
            // programs and rows 3–4 are clips.
            return programItems.plus(clipItems)
        }
    }
}
