/*
 * Fetches program recommendations through an API and a remote-config action, both obtained from
 * provider lambdas. update runs the fetch, which first loads the config and calls the API only
 * when that load returns true.
 */
package se.tv4.tv4play.ui.tv.recommendations

import android.content.ContentResolver
import androidx.annotation.RequiresApi
import se.tv4.tv4play.api.clientgateway.RecommendationApi
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction

@RequiresApi
class RecommendationChannelUpdater(
    contentResolver: ContentResolver,
    provideRecommendationApi: () -> RecommendationApi,
    provideLoadConfigAction: () -> LoadRemoteConfigAction,
) {

    /**
     * Stores the provider functions, not their results, so each fetch calls the providers again
     * and uses whatever instance they return at that moment.
     */
    private val recommendationApi = provideRecommendationApi
    private val loadConfigAction = provideLoadConfigAction

    suspend fun update() {
        fetchProgramRecommendations()
    }

    // Recommendations are only fetched once the remote config has been loaded
    private suspend fun fetchProgramRecommendations() =
        if (loadConfigAction().fetchConfig()) {
            recommendationApi().fetchProgramRecommendations()
        } else {
            // A false from fetchConfig gives null; update ignores the result in both cases.
            null
        }

    companion object
}
