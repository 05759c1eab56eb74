/*
 * Shows the user's offline downloads screen as Compose content inside a fragment, using an
 * activity-scoped OfflineViewModel as the single source of the list. The view model's
 * offlineContent flow is collected into showOfflineContent, which draws a header, the asset list
 * or a spinner, and then up to three overlays driven by local Compose state: an action popup, a
 * per-item info sheet and a removal confirmation. Confirmation dialogs report back through
 * onClose(Boolean) so a finished action can also close the sheet that opened it. Lifecycle
 * callbacks set fetch parameters once on first creation, reload on each resume and reset when the
 * view is destroyed.
 */
package se.tv4.tv4play.ui.mobile.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.time.ZoneId
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflinePlayable
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.domain.model.content.offline.toOfflineState
import se.tv4.tv4play.services.offline.DownloadRestrictions
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.DownloadEvent
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.ui.common.offline.OfflineContent
import se.tv4.tv4play.ui.common.offline.OfflineViewModel
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.ui.LoadingSpinner
import se.tv4.tv4play.ui.common.theme.NordicTheme
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4playtab.R

class MyDownloadsFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so the same instance and its state outlive this fragment's
     * view; that is why onDestroyView resets it explicitly.
     */
    internal val viewModel: OfflineViewModel by activityViewModel()

    /**
     * These Koin lookups run on first access only, not at construction.
     */
    internal val downloadRestrictions by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DownloadRestrictions>()
    }

    internal val playerLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PlayerLauncher>()
    }

    internal val userStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserStore>()
    }

    internal val trackingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TrackingManager>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // composition does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            lifecycleScope.launch {
                setContent {
                    val offlineContent by viewModel.offlineContent.collectAsState()
                    NordicTheme {
                        showOfflineContent(offlineContent)
                    }
                }
            }
        }
    }

    @Composable
    private fun showOfflineContent(content: OfflineContent?) {
        // Three independent overlay states; each non-null value composes its dialog below the
        // list, so more than one overlay can be present at the same time.
        var openDialogData by remember { mutableStateOf<ComposableDialogs.PopupDialogData?>(null) }
        var playableState by remember { mutableStateOf<OfflinePlayable?>(null) }
        var playableForAssetDeletion by remember { mutableStateOf<OfflinePlayable?>(null) }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null content means nothing has been loaded yet, so the spinner is shown; an empty
            // but non-null content still renders the list.
            if (content != null) {
                content.programHeader?.let { header ->
                    OfflineProgramHeader(program = header, onClick = { CdpLauncher.launch(requireContext(), header.id) })
                }

                // Choosing an action first clears playableState, so the info sheet closes before
                // the action popup appears.
                OfflineAssetsList(
                    downloadItems = content.items,
                    onPlayableClicked = DownloadItemClickHandler(this@MyDownloadsFragment, 0),
                    onPlayableActionClicked = { playable, action ->
                        playableState = null
                        openDialogData = ComposableDialogs.PopupDialogData(action, playable)
                    },
                    onPlayableInfoClicked = { playable -> playableState = playable },
                    onProgramClicked = DownloadItemClickHandler(this@MyDownloadsFragment, 1),
                    onRemove = { playable -> playableForAssetDeletion = playable }
                )
            } else {
                LoadingSpinner()
            }

            // On a true result the info sheet is cleared as well; on false only the popup closes
            // and the sheet underneath stays open.
            openDialogData?.let { dialogData ->
                showPopupDialog(
                    data = dialogData,
                    onClose = { closeAll ->
                        openDialogData = null
                        if (closeAll) playableState = null
                    }
                )
            }

            // Renew and remove from the sheet do not act directly; they set openDialogData so the
            // action goes through showPopupDialog's restriction check and confirmation dialog. The
            // sheet stays open until that popup closes with true.
            playableState?.let { playable ->
                showPlayableStateDialog(
                    playable = playable,
                    onClose = { playableState = null },
                    onRenewLicense = {
                        openDialogData =
                            ComposableDialogs.PopupDialogData(DownloadAction.RENEW_ACTIVE_LICENSE, playable)
                    },
                    onResume = {
                        viewModel.resumeDownload(playable)
                        playableState = null
                    },
                    onRemove = {
                        openDialogData = ComposableDialogs.PopupDialogData(DownloadAction.REMOVE, playable)
                    },
                    onPlay = {
                        playableState = null
                        DownloadItemClickHandler(this@MyDownloadsFragment, 0).invoke(playable)
                    }
                )
            }

            // This removal path skips showPopupDialog and its restriction check and goes straight
            // to the removal confirmation.
            playableForAssetDeletion?.let { playable ->
                showRemoveDownloadDialog(
                    playable = playable,
                    onClose = { removed ->
                        playableForAssetDeletion = null
                        if (removed) playableState = null
                    }
                )
            }
        }
    }

    // onClose receives true when the action was carried out, false when the dialog was only dismissed
    @Composable
    private fun showPopupDialog(data: ComposableDialogs.PopupDialogData, onClose: (Boolean) -> Unit) {
        // Abort and remove never consult the restriction; every other action is blocked while
        // downloadRestrictions.isRestricted() returns true.
        val isDownloadRestricted = when (data.downloadAction) {
            DownloadAction.ABORT, DownloadAction.REMOVE -> false
            else -> downloadRestrictions.isRestricted()
        }

        if (isDownloadRestricted) {
            showRestrictionDialog(onClose)
        } else {
            when (data.downloadAction) {
                // These actions have no dialog here, so nothing is composed while openDialogData
                // still holds them.
                DownloadAction.DOWNLOAD, DownloadAction.FAILED_RESUME -> { /* No-op */ }
                DownloadAction.REMOVE -> showRemoveDownloadDialog(data.offlinePlayable, onClose)
                // QUEUED_RESUME shares the abort confirmation, so confirming it removes the queued
                // download.
                DownloadAction.ABORT, DownloadAction.QUEUED_RESUME -> showAbortDownloadDialog(data.offlinePlayable, onClose)
                // With licenseExpired false the dialog has no title or message, only the renew and
                // cancel buttons.
                DownloadAction.RENEW_ACTIVE_LICENSE -> showRenewLicenseDialog(data.offlinePlayable, false, onClose)
                DownloadAction.RENEW_EXPIRED_LICENSE -> showRenewLicenseDialog(data.offlinePlayable, true, onClose)
            }
        }
    }

    @Composable
    private fun showRestrictionDialog(onClose: (Boolean) -> Unit) {
        // The top button calls allowOnce and reports true, which clears the popup and the info
        // sheet; the blocked action itself is not started from here.
        ComposableDialogs.popupDialogFromResources(
            titleRes = R.string.offline_restricted_dialog_title,
            messageRes = R.string.offline_restricted_dialog_message,
            topButtonRes = R.string.offline_restricted_dialog_ok,
            bottomButtonRes = R.string.offline_restricted_dialog_cancel,
            onTopButtonPressed = {
                downloadRestrictions.allowOnce()
                onClose(true)
            },
            onBottomButtonPressed = { onClose(false) }
        )
    }

    @Composable
    private fun showRemoveDownloadDialog(
        playable: OfflinePlayable,
        onClose: (Boolean) -> Unit
    ) {
        // The scope is tied to this dialog's place in the composition, and the coroutine is
        // launched just before onClose(true) removes the dialog.
        val scope = rememberCoroutineScope()
        ComposableDialogs.popupDialogFromResources(
            titleRes = R.string.offline_remove_dialog_title,
            topButtonRes = R.string.offline_dialog_cancel,
            bottomButtonRes = R.string.offline_remove_dialog_confirm,
            onTopButtonPressed = { onClose(false) },
            onBottomButtonPressed = {
                scope.launch {
                    // Goes through removeDownload so a tracking event is sent; the emptiness check
                    // below reads the view model's current value right after the call.
                    removeDownload(playable)
                    // Nothing left after the removal: reset the list
                    if (viewModel.offlineContent.value?.items?.isEmpty() == true) {
                        // For example, removing the last remaining item leaves items empty, and
                        // resetAndFetch is then called to reset the list.
                        viewModel.resetAndFetch()
                    }
                }
                onClose(true)
            }
        )
    }

    @Composable
    private fun showAbortDownloadDialog(
        playable: OfflinePlayable,
        onClose: (Boolean) -> Unit
    ) {
        // Confirming calls the view model directly, so unlike removeDownload no RemoveContentEvent
        // is tracked.
        ComposableDialogs.popupDialogFromResources(
            titleRes = R.string.offline_abort_dialog_title,
            topButtonRes = R.string.offline_abort_dialog_keep,
            bottomButtonRes = R.string.offline_abort_dialog_confirm,
            onTopButtonPressed = { onClose(false) },
            onBottomButtonPressed = {
                viewModel.removeDownload(playable)
                onClose(true)
            }
        )
    }

    @Composable
    private fun showRenewLicenseDialog(
        playable: OfflinePlayable,
        licenseExpired: Boolean,
        onClose: (Boolean) -> Unit
    ) {
        ComposableDialogs.popupDialogFromResources(
            titleRes = if (licenseExpired) R.string.offline_license_expired_title else null,
            messageRes = if (licenseExpired) R.string.offline_license_expired_message else null,
            topButtonRes = R.string.offline_renew_license_button,
            bottomButtonRes = R.string.offline_dialog_cancel,
            onTopButtonPressed = RenewLicenseAction(this@MyDownloadsFragment, playable, onClose, 1),
            onBottomButtonPressed = { onClose(false) }
        )
    }

    @Composable
    private fun showPlayableStateDialog(
        playable: OfflinePlayable,
        onClose: () -> Unit,
        onRenewLicense: () -> Unit,
        onResume: () -> Unit,
        onRemove: () -> Unit,
        onPlay: () -> Unit
    ) {
        // Failed items get a sheet that can resume (onDownload maps to onResume) or remove.
        // Expired items get a sheet that can only remove. Any other state depends on the license
        // end time.
        if (playable.toOfflineState() == OfflineState.Failed) {
            ComposableDialogs.downloadBottomSheet(
                offlinePlayable = playable,
                onDismissRequest = onClose,
                onDownload = onResume,
                onRemove = onRemove,
                onPause = null
            )
        } else if (playable.toOfflineState() == OfflineState.Expired) {
            ComposableDialogs.downloadBottomSheet(
                offlinePlayable = playable,
                onDismissRequest = onClose,
                onRemove = onRemove,
                onPause = null
            )
        } else {
            // Converts the local DRM end time to epoch milliseconds using the device's zone; an
            // end time at or before 1970-01-01 in that zone gives a value of zero or below.
            val licenseValidTo = playable.drmValidTo.atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()

            // Only a positive epoch value offers license renewal; otherwise the plain download
            // sheet with remove is shown.
            if (licenseValidTo > 0) {
                ComposableDialogs.renewLicenseBottomSheet(
                    onDismissRequest = onClose,
                    onReloadLicense = onRenewLicense,
                    onRemoveContent = onRemove
                )
            } else {
                ComposableDialogs.downloadBottomSheet(
                    offlinePlayable = playable,
                    onDismissRequest = onClose,
                    onRemove = onRemove,
                    onPause = null
                )
            }
        }
    }

    internal fun removeDownload(playable: OfflinePlayable) {
        // The page name is fixed, and the event carries the asset id of the item being removed.
        val trackingEvent = DownloadEvent.RemoveContentEvent(
            pageName = "/my-account/download",
            contentMediaId = playable.assetId
        )
        // The event is tracked before the removal is requested, so it is sent even if the removal
        // later fails.
        trackingManager.trackEvent(trackingEvent)

        viewModel.removeDownload(playable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on a fresh creation, not when state is restored, so fetch parameters set
        // earlier on the activity-scoped view model are kept. The child-profile flag is read from
        // the stored user at that moment.
        if (savedInstanceState == null) {
            viewModel.updateFetchParams(true, userStore.user.isActiveProfileChild)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Since the view model outlives this view, its content is reset and fetched again whenever
        // the screen's view is torn down.
        viewModel.resetAndFetch()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so that downloads changed while the screen was in the background
        // are shown.
        viewModel.reloadDownloads()
    }

    companion object
}
