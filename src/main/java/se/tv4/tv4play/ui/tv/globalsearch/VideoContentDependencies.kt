/*
 * Groups the search API and the remote config cache that a GlobalSearchCursor needs to be
 * constructed.
 */
package se.tv4.tv4play.ui.tv.globalsearch

import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache

data class VideoContentDependencies(
    val searchApi: SearchApi,
    val configCache: RemoteConfigCache,
)
