package se.tv4.tv4play.ui.mobile.offline

import android.app.Application
import android.os.Looper
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.nordicplayer.service.offline.data.DownloadStatus
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.offline.OfflineService
import se.tv4.tv4play.ui.common.offline.OfflineContent
import se.tv4.tv4play.ui.common.offline.OfflineViewModel
import se.tv4.tv4play.ui.common.offline.ProgramHeader

/** The downloads list's view model, as MyDownloadsFragment drives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsListTest {

    private val season = OfflineItem.OfflineSeason("season-1", "Season 1")
    private val episode = OfflineItem.OfflinePlayable(
        "ep-1", "ep-1", "p1", "u1", "pr1", "Anna", "", "Program", "", "Episode 1", "", 1, "Season 1", "",
        1_000L, "1 s", 0L, LocalDateTime.MAX, LocalDateTime.MAX, 0, DownloadStatus.COMPLETED, 100, 10L, null
    )
    private val program = OfflineItem.OfflineProgram("p1", "p1", "Program", "", "u1", "pr1", listOf(season, episode))

    /** Answers the overview with the program and a program's page with its season and episode. */
    private inner class FakeOfflineService : OfflineService {
        val downloads = MutableStateFlow<List<OfflineItem>>(emptyList())
        val deleted = mutableListOf<OfflineItem.OfflinePlayable>()
        private var programItems = listOf<OfflineItem>(season, episode)
        private var lastParams = OfflineFetchParams()

        override fun downloadStates() = downloads
        override fun fetchOfflineItems(fetchParams: OfflineFetchParams) {
            lastParams = fetchParams
            downloads.value = if (fetchParams.programId == program.programId) programItems else listOf(program)
        }
        override fun deletePlayable(item: OfflineItem.OfflinePlayable) {
            deleted += item
            programItems = programItems - item
            fetchOfflineItems(lastParams)
        }
        override fun resetState() = Unit
        override fun setOfflineEnabled(isEnabled: Boolean) = throw AssertionError()
        override suspend fun requestDownload(asset: PlayableAsset, user: User) = throw AssertionError()
        override suspend fun enqueueRequest(request: DownloadRequest) = throw AssertionError()
        override suspend fun checkDownloadStatus(playable: OfflineItem.OfflinePlayable) = throw AssertionError()
        override suspend fun downloadPlayable(playable: OfflineItem.OfflinePlayable) = throw AssertionError()
        override fun assignUser(uuid: String, user: User?) = throw AssertionError()
        override fun observeDownloads(): Flow<*> = throw AssertionError()
        override fun findDownload(fetchParams: OfflineFetchParams) = throw AssertionError()
        override fun isDownloaded(vodAssetId: String) = throw AssertionError()
        override fun deleteProgram(program: OfflineItem.OfflineProgram) = throw AssertionError()
        override fun runHousekeeping() = throw AssertionError()
        override fun clearState() = throw AssertionError()
    }

    @Test
    fun aPickedProgramListsItsDownloadsUnderItsHeaderAndASwipedOneIsDeleted() {
        val service = FakeOfflineService()
        val viewModel = OfflineViewModel(service)

        viewModel.resetAndFetch()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OfflineContent(null, listOf(program)), viewModel.offlineContent.value)

        viewModel.selectProgram(program)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OfflineContent(ProgramHeader("p1", "Program"), listOf(season, episode)), viewModel.offlineContent.value)

        viewModel.removeDownload(episode)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(episode), service.deleted)
        assertEquals(OfflineContent(ProgramHeader("p1", "Program"), listOf(season)), viewModel.offlineContent.value)
    }
}
