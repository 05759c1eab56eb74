/*
 * Checks OfflineViewModel's program drill-down against a hand-written OfflineService fake. The
 * fake keeps one MutableStateFlow of items, which fetchOfflineItems and deletePlayable rewrite and
 * downloadStates hands out. It also records each fetch and deletion in lists the test inspects
 * afterwards. The main dispatcher is swapped for an unconfined test dispatcher, so coroutines on
 * it run at once and each assertion sees the state left by the call before it.
 */
package se.tv4.tv4play.ui.common.offline

import android.app.Application
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.nordicplayer.service.offline.data.DownloadStatus
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.offline.OfflineService

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineViewModelTest {

    /**
     * One completed episode of program prog1, owned by user u1 and profile pr1. The same instance
     * is expected back in the view model's content and in the deletion list.
     */
    private val playable = OfflineItem.OfflinePlayable(
        "p1", "asset1", "prog1", "u1", "pr1", "Profile", "", "Program", "", "Episode 1", "", 1, "Season 1", "",
        60_000L, "1 min", 0L, LocalDateTime.MAX, LocalDateTime.MAX, 0, DownloadStatus.COMPLETED, 100, 10L, null,
    )
    private val program = OfflineItem.OfflineProgram("prog1", "prog1", "Program", "", "u1", "pr1", listOf(playable))

    /**
     * Starts with the single program, the same list that a fetch without a program id puts back.
     */
    private val downloads = MutableStateFlow<List<OfflineItem>>(listOf(program))
    private val fetched = mutableListOf<OfflineFetchParams>()
    private val deleted = mutableListOf<OfflineItem.OfflinePlayable>()

    private val service = object : OfflineService {
        override fun downloadStates(): MutableStateFlow<*> = downloads
        override fun setIncludeAllUserProfiles(include: Boolean) = Unit
        override suspend fun requestDownload(asset: PlayableAsset, user: User) = Unit
        override suspend fun renewLicense(request: DownloadRequest) = Unit
        override suspend fun renewLicense(playable: OfflineItem.OfflinePlayable) = Unit
        override suspend fun downloadPlayable(playable: OfflineItem.OfflinePlayable) = Unit
        override fun deleteDownload(assetId: String, user: User?) = Unit
        // For example, a fetch with programId prog1 replaces the flow's value with the list
        // holding only the one episode.
        override fun fetchOfflineItems(fetchParams: OfflineFetchParams) {
            fetched += fetchParams
            // The service answers a program fetch with that program's episodes only.
            downloads.value = if (fetchParams.programId == null) listOf(program) else program.items
        }
        override fun observeDownloads(): Flow<*> = emptyFlow<Any>()
        override fun findDownload(fetchParams: OfflineFetchParams): OfflineItem.OfflinePlayable? = null
        override fun hasDownloads(userId: String) = false
        override fun stopProgressUpdates() = Unit
        override fun deletePlayable(item: OfflineItem.OfflinePlayable) {
            deleted += item
            // Removes by equality from whatever list the flow holds, so after a program fetch the
            // episode list becomes empty.
            downloads.value = downloads.value.filter { it != item }
        }
        override fun deleteProgram(program: OfflineItem.OfflineProgram) = Unit
        override fun runHousekeeping() = Unit
        override fun refreshItems() = Unit
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    /**
     * Restores the real main dispatcher so the replacement does not leak into other test classes.
     */
    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun selectingAProgramListsItsEpisodesUnderItsHeaderAndDeleteRemovesAnEpisode() {
        val viewModel = OfflineViewModel(service)
        // The includeAllUserProfiles value set here is expected to carry over into the fetch that
        // selectProgram triggers, as the equality check on the last fetch shows.
        viewModel.updateFetchParams(includeAllUserProfiles = true, childContent = false)

        viewModel.selectProgram(program)

        assertEquals(OfflineFetchParams(programId = "prog1", includeAllUserProfiles = true), fetched.last())
        assertEquals(OfflineContent(ProgramHeader("prog1", "Program"), listOf(playable)), viewModel.offlineContent.value)

        viewModel.removeDownload(playable)

        assertEquals(listOf(playable), deleted)
        assertEquals(emptyList<OfflineItem>(), viewModel.offlineContent.value?.items)

        // Going back drops the header and lists the programs again.
        viewModel.resetAndFetch()
        assertEquals(OfflineContent(null, listOf(program)), viewModel.offlineContent.value)
    }
}
