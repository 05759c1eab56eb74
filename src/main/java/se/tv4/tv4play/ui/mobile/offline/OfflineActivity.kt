/*
 * Shows downloaded content in a Compose page driven by the view model's offlineContent flow, where
 * null means still loading and a value shows the list. onCreate sets the content and starts a
 * fetch on a fresh launch only. onResume reloads downloads once content exists, and onDestroy
 * resets and fetches again. OfflinePage keeps its UI state in remembered values: which playable
 * has the remove dialog or the download sheet open, whether the filter sheet is visible, and where
 * the reconnection banner stands. When the device reconnects, an indefinite snackbar offers to go
 * online, and accepting it sets result -99 and finishes.
 */
package se.tv4.tv4play.ui.mobile.offline

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.app.networking.NetworkStatus
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.services.offline.OfflineSettingsStore
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.ui.common.offline.OfflineContent
import se.tv4.tv4play.ui.common.offline.OfflineViewModel
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.ui.LoadingSpinner
import se.tv4.tv4play.ui.common.theme.NordicTheme
import se.tv4.tv4playtab.R

class OfflineActivity : ComponentActivity() {
    /**
     * Koin view model, kept across configuration changes, so the params set in onCreate are still
     * there after recreation.
     */
    internal val viewModel: OfflineViewModel by viewModel()
    internal val playerLauncher: PlayerLauncher by inject()
    internal val offlineSettingsStore: OfflineSettingsStore by inject()
    /**
     * Its networkStatus flow feeds the reconnection snackbar in OfflinePage.
     */
    private val connectivityHelper: ConnectivityHelper by inject()
    private val userStore: UserStore by inject()
    private val trackingManager: TrackingManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val offlineContent = viewModel.offlineContent.collectAsState().value
            NordicTheme {
                OfflinePage(offlineContent)
            }
        }
        // A non-null bundle means the activity was recreated, so the retained view model already
        // holds its fetch params and no new fetch is started.
        if (savedInstanceState == null) {
            // Passes true and the active profile's child flag as the fetch params.
            viewModel.updateFetchParams(true, userStore.user.isActiveProfileChild)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration-change recreation, and leaves the view
        // model reset and fetching again.
        viewModel.resetAndFetch()
    }

    override fun onResume() {
        super.onResume()
        // While the first fetch has not produced content yet, reloading is skipped.
        if (viewModel.offlineContent.value != null) {
            viewModel.reloadDownloads()
        }
    }

    @Composable
    private fun OfflinePage(
        offlineContentState: OfflineContent?,
        lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    ) {
        // Owned by the Scaffold's SnackbarHost and used only by the reconnection snackbar below.
        val snackbarHostState = remember { SnackbarHostState() }
        // Non-null means the remove confirmation dialog is shown for this playable.
        val dialogPlayable = remember { mutableStateOf<OfflineItem.OfflinePlayable?>(null) }
        // Non-null means the download bottom sheet is shown for this playable. It can be open
        // together with the remove dialog.
        val bottomSheetPlayable = remember { mutableStateOf<OfflineItem.OfflinePlayable?>(null) }
        val shouldShowDialog = remember { mutableStateOf(false) }
        // Starts at NoInternet and only moves forward, to ShowInternetAccessAvailable and then
        // Dismissed. Nothing shown here moves it back, so the snackbar appears at most once while
        // this state is remembered.
        val networkStatus = remember { mutableStateOf(ShownNetworkAvailableState.NoInternet) }
        // The initial Unknown status, and any status other than Connected, count as offline.
        val isConnected = connectivityHelper.networkStatus
            .collectAsState(initial = NetworkStatus.Unknown).value is NetworkStatus.Connected

        // Re-runs each time connectivity flips. A later disconnect does not change networkStatus,
        // because only the NoInternet state is promoted.
        LaunchedEffect(isConnected) {
            if (isConnected && networkStatus.value == ShownNetworkAvailableState.NoInternet) {
                networkStatus.value = ShownNetworkAvailableState.ShowInternetAccessAvailable
            }
        }
        // The cast holds here because this composable is hosted by OfflineActivity itself.
        val activity = LocalContext.current as ComponentActivity
        // Unlocks the orientation when composed or when the lifecycle owner changes. The empty
        // onDispose leaves it unlocked afterwards.
        DisposableEffect(lifecycleOwner) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            onDispose { }
        }
        // Back finishes without setting a result, unlike accepting the snackbar's action.
        BackHandler {
            finish()
        }
        OfflineBackground(Modifier) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    OfflineToolbar(
                        offlineContentState?.programHeader?.title ?: "",
                        { shouldShowDialog.value = true },
                        OfflineBackHandler(this@OfflineActivity, 0),
                    )
                },
                snackbarHost = {
                    SnackbarHost(snackbarHostState, snackbar = OfflineActivitySnackbarLambda.instance)
                },
                containerColor = Color.Unspecified,
            ) { paddingValues ->
                if (offlineContentState == null) {
                    // Null content means the first fetch has not delivered yet.
                    LoadingSpinner()
                } else {
                    // The action and info taps only set state, which opens the dialog or the sheet
                    // below. onRemove calls removeDownload directly, with no confirmation dialog.
                    OfflineAssetsList(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        downloadItems = offlineContentState.items,
                        onPlayableClicked = OfflineActivityClickHandler(this@OfflineActivity, 0),
                        onPlayableActionClicked = { playable, _ ->
                            dialogPlayable.value = playable
                        },
                        onPlayableInfoClicked = { playable ->
                            bottomSheetPlayable.value = playable
                        },
                        onProgramClicked = OfflineActivityClickHandler(this@OfflineActivity, 1),
                        onRemove = { item ->
                            viewModel.removeDownload(item)
                        },
                    )
                }

                // Dialogs:
                dialogPlayable.value?.let { offlinePlayable ->
                    showPlayableDialog(offlinePlayable) { removed ->
                        dialogPlayable.value = null
                        // Removing also closes the download bottom sheet; cancelling the dialog
                        // leaves the sheet open so the user returns to it.
                        if (removed) {
                            bottomSheetPlayable.value = null
                        }
                    }
                }
                // The download sheet and the remove dialog can both be open; removing from the
                // sheet sets dialogPlayable while the sheet stays visible.
                bottomSheetPlayable.value?.let { offlinePlayable ->
                    ComposableDialogs.downloadBottomSheet(
                        offlinePlayable = offlinePlayable,
                        onDismissRequest = { bottomSheetPlayable.value = null },
                        onRemove = { dialogPlayable.value = offlinePlayable },
                        onPause = null,
                    )
                }
                if (shouldShowDialog.value) {
                    // The current setting is read from the store each time the sheet is composed;
                    // a change triggers a new fetch with the chosen children's-content filter.
                    ComposableDialogs.filterBottomSheet(
                        onlyChildContentState = offlineSettingsStore.showOnlyChildContent,
                        onDismissRequest = { shouldShowDialog.value = false },
                        onFilterChanged = OfflineActivityClickHandler(this@OfflineActivity, 2),
                    )
                }
                // This branch stays composed only while the banner state is
                // ShowInternetAccessAvailable. Leaving that state cancels the LaunchedEffect and
                // with it the pending snackbar.
                if (networkStatus.value == ShownNetworkAvailableState.ShowInternetAccessAvailable) {
                    // The strings are resolved here because stringResource is composable and
                    // cannot be read inside the coroutine.
                    val text = stringResource(R.string.offline_snackbar_internet_back)
                    val action = stringResource(R.string.offline_snackbar_go_online)
                    // Keyed on Unit, so the snackbar is launched once each time the branch enters
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        // Suspends until the user acts or the snackbar is dismissed. Indefinite
                        // means it never times out on its own.
                        val result = snackbarHostState.showSnackbar(
                            message = text,
                            actionLabel = action,
                            duration = SnackbarDuration.Indefinite,
                        )
                        when (result) {
                            SnackbarResult.ActionPerformed -> {
                                // The caller receives -99 as the result code when the user chooses
                                // to go online.
                                val resultAction = -99
                                setResult(resultAction)
                                finish()
                            }

                            SnackbarResult.Dismissed -> {
                                // Dismissed is terminal, so the branch leaves composition and the
                                // snackbar is not shown again.
                                networkStatus.value = ShownNetworkAvailableState.Dismissed
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirmation dialog before removing a download, laid out like the downloads list's remove
     * dialog; onClose receives true only when the download was removed.
     */
    @Composable
    private fun showPlayableDialog(
        item: OfflineItem.OfflinePlayable,
        onClose: (Boolean) -> Unit,
    ) {
        // Cancel reports false, which leaves any open download sheet in place. Confirm removes the
        // download first and then reports true, so OfflinePage also closes the sheet.
        ComposableDialogs.popupDialogFromResources(
            titleRes = R.string.offline_remove_dialog_title,
            topButtonRes = R.string.offline_dialog_cancel,
            bottomButtonRes = R.string.offline_remove_dialog_confirm,
            onTopButtonPressed = { onClose(false) },
            onBottomButtonPressed = {
                viewModel.removeDownload(item)
                onClose(true)
            },
        )
    }

    companion object
}
