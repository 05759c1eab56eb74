/*
 * Checks that DeepLinkService turns a web program URL into a single episode link. The transform
 * API always returns null. handleUri gets one callback that collects links and one two-argument
 * callback that is ignored. From /program/harbour-lights/episode-1?autoplay=true the test expects
 * series harbour-lights, asset episode-1 and autoplay true.
 */
package se.tv4.tv4play.services.deeplink

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.tv4.tv4play.api.deeplink.DeepLinkTransformApi

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkServiceTest {

    // A program link with the series and then the episode opens that episode.
    @Test
    fun episodeLinkOpensTheEpisode() = runBlocking {
        val service = DeepLinkService(object : DeepLinkTransformApi {
            override suspend fun transformDeepLink(deepLink: String): String? = null
        })
        val links = mutableListOf<DeepLink>()

        service.handleUri(Uri.parse("https://www.tv4play.se/program/harbour-lights/episode-1?autoplay=true"), { links.add(it) }, { _, _ -> })

        // single() fails unless exactly one link was reported, and the cast fails unless that link
        // is an Episode.
        val episode = links.single() as DeepLink.Episode
        assertEquals("harbour-lights", episode.seriesId)
        assertEquals("episode-1", episode.assetId)
        assertTrue(episode.autoplay)
    }
}
