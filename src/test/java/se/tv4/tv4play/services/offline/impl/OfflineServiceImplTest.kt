/*
 * Tests OfflineServiceImpl's housekeeping and its downloads list. fake builds interface objects
 * whose calls are all answered by a lambda keyed on the method name. The housekeeping test uses
 * the real license storage, the Media3 download index and DownloadManagerImpl on the Robolectric
 * application, and fakes only the metadata store. The list test fakes the download manager and the
 * metadata store, then reads the grouped items from downloadStates.
 */
package se.tv4.tv4play.services.offline.impl

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.test.TestScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.config.OfflineConfig
import se.tv4.nordicplayer.config.PlaybackApiConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerSettings
import se.tv4.nordicplayer.service.offline.data.OfflineVideo
import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.nordicplayer.service.offline.manager.DownloadManagerImpl
import se.tv4.nordicplayer.service.offline.provider.DownloadProvider
import se.tv4.nordicplayer.service.offline.storage.OfflineLicenseMetaData
import se.tv4.nordicplayer.service.offline.storage.OfflineLicenseStorageImpl
import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata
import se.tv4.tv4play.api.storage.impl.player.PlayerSettingsStoreImpl
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.services.offline.DownloadService
import se.tv4.tv4play.services.offline.ImageDownloadUseCase
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineServiceImplTest {

    /**
     * Creates a java.lang.reflect.Proxy for interface T; each call hands the method name and
     * arguments to answer, which returns null by default. Under Java's proxy rules, returning null
     * for a primitive return type throws.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * Uses the asset id as the title as well; the other fields are zero or empty.
     */
    private fun metadata(assetId: String) =
        OfflineMetadata(assetId = assetId, title = assetId, description = "", durationMs = 0, progressMs = 0, imageUrl = "", assetType = 1)

    // Housekeeping asks the app's download manager which downloads expired (their licenses, as stored, more than
    // 30 days ago) and removes those with their metadata; a valid download stays.
    @Test
    fun housekeepingRemovesTheExpiredDownloadAndItsMetadata() {
        val context = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        val licenses = OfflineLicenseStorageImpl(context)
        // The download manager's index is cast to WritableDownloadIndex, so the test can write
        // completed downloads directly.
        val index = DownloadProvider.getDownloadManager(context).downloadIndex as WritableDownloadIndex
        // One license ended 40 days ago and one lasts 20 more days. Each id gets a stored license
        // and a completed download of 100 bytes, with stop and failure reasons 0.
        mapOf("expired" to now - TimeUnit.DAYS.toMillis(40), "valid" to now + TimeUnit.DAYS.toMillis(20)).forEach { (id, until) ->
            licenses.saveOfflineMetaData(OfflineLicenseMetaData(until, until, id), null)
            val request = DownloadRequest.Builder(id, Uri.parse("https://cdn.example/$id.mpd")).build()
            index.putDownload(Download(request, Download.STATE_COMPLETED, now, now, 100, 0, 0))
        }
        val removedMetadata = mutableListOf<String>()
        // Answers getAll with both assets and records each id passed to remove; other calls get
        // null.
        val metadataStore = fake<MetadataStore> { name, args ->
            when (name) {
                "getAll" -> listOf(metadata("expired"), metadata("valid"))
                "remove" -> removedMetadata.add(args!![0] as String)
                else -> null
            }
        }
        val playerConfig = PlayerConfig(
            appName = "test",
            playbackApiConfig = PlaybackApiConfig(endpointUrl = "https://playback.example/", device = "", model = "", protocol = "", drm = ""),
            offlineConfig = null, adsConfig = null, trackingConfig = null,
            playerSettings = PlayerSettings(
                defaultEndCreditsPositionFromEndMs = 0, tunnelingEnabled = false, preferSoftwareVideoDecoder = false,
                forceCodecAsyncQueuing = false, initialBitrateEstimate = null, httpTimeoutMs = 0,
            ),
        )
        // Built on the same context as the license storage and index above, so DownloadManagerImpl
        // sees the entries written there.
        val service = OfflineServiceImpl(
            fake<PlayerConfigurationProvider>(),
            DownloadManagerImpl(context, playerConfig, OfflineConfig("https://playback.example/", drm = "", downloadServiceClass = DownloadService::class.java)),
            metadataStore,
            fake<ImageDownloadUseCase>(),
            PlayerSettingsStoreImpl(context.getSharedPreferences("player", Context.MODE_PRIVATE)),
            TestScope(),
            ConnectivityHelper(context),
        )

        service.runHousekeeping()

        assertEquals(listOf("expired"), removedMetadata)
        // Only the valid license entry is left in storage after housekeeping.
        assertEquals(listOf("valid"), licenses.getEntries().map { it.assetId })
    }

    @Test
    fun downloadsListGroupsEpisodesUnderTheirProfileAndProgramAndLeavesAnUntitledSingleItemBare() {
        // All episodes share profile pr1 and user u1, so they group under one profile.
        fun episode(assetId: String, programId: String, programTitle: String) =
            metadata(assetId).copy(programId = programId, programTitle = programTitle, profileId = "pr1", userId = "u1")
        // Two episodes of program p1 titled Show, and a3 of program m1 with an empty program
        // title.
        val metadataStore = fake<MetadataStore> { name, _ ->
            if (name == "fetchMetadata") listOf(episode("a1", "p1", "Show"), episode("a2", "p1", "Show"), episode("a3", "m1", "")) else null
        }
        val context = RuntimeEnvironment.getApplication()
        // The download manager reports no downloads, so the list is built from the metadata alone.
        val service = OfflineServiceImpl(
            fake<PlayerConfigurationProvider>(),
            fake<DownloadManager> { name, _ -> if (name == "getDownloads") emptyList<OfflineVideo>() else null },
            metadataStore,
            fake<ImageDownloadUseCase>(),
            PlayerSettingsStoreImpl(context.getSharedPreferences("player", Context.MODE_PRIVATE)),
            TestScope(),
            ConnectivityHelper(context),
        )

        service.fetchOfflineItems(OfflineFetchParams())

        val items = service.downloadStates().value
        // The expected keys are the ids run together: profile and user for the first item, then
        // program, profile and user for the group, then asset, program, profile and user for the
        // bare item a3.
        assertEquals(listOf("pr1u1", "p1pr1u1", "a3m1pr1u1"), items.map { it.uniqueKey })
        // The program group holds its two episodes in the order the metadata listed them.
        assertEquals(listOf("a1", "a2"), (items[1] as OfflineItem.OfflineProgram).items.map { (it as OfflineItem.OfflinePlayable).assetId })
    }
}
