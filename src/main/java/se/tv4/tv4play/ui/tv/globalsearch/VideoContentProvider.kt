/*
 * Answers the system's search-suggestion queries by returning a cursor of search results. onCreate
 * builds the Uri matcher, which query and getType then share, so it must run before either of
 * them. query checks the Uri, takes the search text from the first selection argument, then blocks
 * until the resolver returns its dependencies and wraps them in a GlobalSearchCursor. An unknown
 * Uri, a missing query or unavailable dependencies are logged where the code logs them, and query
 * returns null. Insert, delete and update are rejected.
 */
package se.tv4.tv4play.ui.tv.globalsearch

import android.annotation.TargetApi
import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.Build
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.TV4Application
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import timber.log.Timber

/**
 * This class is used to receive global search queries from the OS
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class VideoContentProvider(
    private val dependencies: VideoContentProviderDependencyResolver
) : ContentProvider() {
    companion object {
        /**
         * Both registered patterns map to this code, while any other Uri gets UriMatcher.NO_MATCH.
         */
        private const val SEARCH_SUGGEST_CODE = 0
    }

    /**
     * Assigned in onCreate, so calling query or getType before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uriMatcher: UriMatcher

    /**
     * No-argument constructor for the system to instantiate the provider; the lambdas defer each
     * lookup until the resolver invokes them.
     */
    constructor() : this(
        VideoContentProviderDependencyResolverImpl(
            provideApplication = { TV4Application.instance },
            provideSearchApi = { KoinJavaComponent.get<SearchApi>(SearchApi::class.java) },
            provideLoadRemoteConfigAction = { KoinJavaComponent.get<LoadRemoteConfigAction>(LoadRemoteConfigAction::class.java) },
            provideRemoteConfigCache = { KoinJavaComponent.get<RemoteConfigCache>(RemoteConfigCache::class.java) },
        )
    )

    override fun onCreate(): Boolean {
        Timber.d("onCreate")
        val searchSuggestQueryPath = SearchManager.SUGGEST_URI_PATH_QUERY
        Timber.d("suggest_uri_path_query: %s", searchSuggestQueryPath)
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI(
            "se.tv4.tv4playtab.androidtv",
            searchSuggestQueryPath,
            SEARCH_SUGGEST_CODE
        )
        // Also matches the path with one trailing segment, such as .../search_suggest_query/cats,
        // under the same code.
        uriMatcher.addURI(
            "se.tv4.tv4playtab.androidtv",
            "$searchSuggestQueryPath/*",
            SEARCH_SUGGEST_CODE
        )

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        Timber.d(
            "query, uri: %s, projection[]: %s, selection: %s, selectionArgs[]: %s, sortOrder: %s",
            uri,
            projection?.let { "[${it.joinToString()}]" },
            selection,
            selectionArgs?.let { "[${it.joinToString()}]" },
            sortOrder
        )
        // The search text comes from the selection arguments, not the Uri; a null or empty array
        // yields null here.
        val query = selectionArgs?.getOrNull(0)
        if (uriMatcher.match(uri) == SEARCH_SUGGEST_CODE) {
            when (query) {
                null -> Timber.e(Exception("SelectionArgs didn't provide a query for Uri: $uri"), "Global search failed")
                else -> return runBlocking(EmptyCoroutineContext) {
                    dependencies.getDependencies()?.let { dependencies ->
                        GlobalSearchCursor(
                            dependencies.searchApi,
                            dependencies.configCache,
                            query
                        )
                    }
                }
            }
        } else {
            Timber.e(Exception("Unknown Uri: $uri"), "Global search failed")
        }
        return null
    }

    override fun getType(uri: Uri): String? {
        Timber.d("getType, uri: %s", uri)
        val matchCode = uriMatcher.match(uri)
        return when (matchCode) {
            // Matched Uris report the search-suggestion MIME type, and unmatched ones get null.
            SEARCH_SUGGEST_CODE -> SearchManager.SUGGEST_MIME_TYPE
            else -> null
        }
    }

    /**
     * The provider is read-only, so every write entry point throws.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }
}
