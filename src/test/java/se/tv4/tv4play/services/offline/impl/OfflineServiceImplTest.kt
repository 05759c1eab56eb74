package se.tv4.tv4play.services.offline.impl

import android.app.Application
import android.content.Context
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.test.TestScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.service.offline.data.DownloadStatus
import se.tv4.nordicplayer.service.offline.data.OfflineVideo
import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata
import se.tv4.tv4play.api.storage.impl.player.PlayerSettingsStoreImpl
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.services.offline.ImageDownloadUseCase
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineServiceImplTest {

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    private fun video(assetId: String, until: LocalDateTime) =
        OfflineVideo(assetId, until, until, DownloadStatus.COMPLETED, 10L, 100)

    private fun metadata(assetId: String) =
        OfflineMetadata(assetId = assetId, title = assetId, description = "", durationMs = 0, progressMs = 0, imageUrl = "", assetType = 1)

    @Test
    fun housekeepingRemovesTheExpiredDownloadAndItsMetadata() {
        val expired = video("expired", LocalDateTime.now().minusDays(40))
        val valid = video("valid", LocalDateTime.now().plusDays(20))
        val removedDownloads = mutableListOf<String>()
        val removedMetadata = mutableListOf<String>()
        val downloadManager = fake<DownloadManager> { name, args ->
            when (name) {
                "getDownloads" -> listOf(expired, valid)
                // The manager reports which downloads are past their expiry.
                "getActiveDownloads" -> listOf(expired)
                "remove" -> removedDownloads.add(args!![0] as String)
                else -> null
            }
        }
        val metadataStore = fake<MetadataStore> { name, args ->
            when (name) {
                "getAll" -> listOf(metadata("expired"), metadata("valid"))
                "remove" -> removedMetadata.add(args!![0] as String)
                else -> null
            }
        }
        val context = RuntimeEnvironment.getApplication()
        val service = OfflineServiceImpl(
            fake<PlayerConfigurationProvider>(),
            downloadManager,
            metadataStore,
            fake<ImageDownloadUseCase>(),
            PlayerSettingsStoreImpl(context.getSharedPreferences("player", Context.MODE_PRIVATE)),
            TestScope(),
            ConnectivityHelper(context),
        )

        service.runHousekeeping()

        assertEquals(listOf("expired"), removedDownloads)
        assertEquals(listOf("expired"), removedMetadata)
    }

    @Test
    fun downloadsListGroupsEpisodesUnderTheirProfileAndProgramAndLeavesAnUntitledSingleItemBare() {
        fun episode(assetId: String, programId: String, programTitle: String) =
            metadata(assetId).copy(programId = programId, programTitle = programTitle, profileId = "pr1", userId = "u1")
        val metadataStore = fake<MetadataStore> { name, _ ->
            if (name == "fetchMetadata") listOf(episode("a1", "p1", "Show"), episode("a2", "p1", "Show"), episode("a3", "m1", "")) else null
        }
        val context = RuntimeEnvironment.getApplication()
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
        assertEquals(listOf("pr1u1", "p1pr1u1", "a3m1pr1u1"), items.map { it.uniqueKey })
        assertEquals(listOf("a1", "a2"), (items[1] as OfflineItem.OfflineProgram).items.map { (it as OfflineItem.OfflinePlayable).assetId })
    }
}
