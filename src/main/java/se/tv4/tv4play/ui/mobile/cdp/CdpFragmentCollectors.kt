/*
 * Starts the CDP screen's flow collection as suspending extensions on CdpFragment. Actions go to
 * CdpActionCollector, download events become snackbars, and offline items go to
 * CdpOfflineItemsCollector. Each call suspends while it collects, so each needs its own coroutine.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

import se.tv4.tv4play.domain.model.content.offline.OfflineItem

import se.tv4.tv4play.services.offline.DownloadEvent
import se.tv4.tv4play.ui.common.widgets.snackbar.NordicSnackbar
import se.tv4.tv4playtab.R

import timber.log.Timber

// Collectors started from CdpFragment.onViewCreated.

internal suspend fun CdpFragment.observeCdpActions() {
    cdpViewModel.actions.collect(CdpActionCollector(this))
}

internal suspend fun CdpFragment.observeDownloadEvents() {
    // Collection is cancelled when the fragment drops below RESUMED and restarted on each resume.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        downloadViewModel.events.collectLatest {
            Timber.d("offline - DownloadEvent: $it")
            val message = when (it) {
                is DownloadEvent.Downloaded -> R.drawable.ic_nordic_ui_checkmark to getString(R.string.download_success, it.nordicDownloadRequest.title)
                is DownloadEvent.Failed -> R.drawable.ic_nordic_circled_close to getString(R.string.download_error)
                else -> null
            }

            // Only Downloaded and Failed produce an icon and text pair; any other event leaves
            // message null and shows nothing.
            message?.let { (iconResource, text) ->
                NordicSnackbar(binding!!.root).show(iconResource, text)
            }
        }
    }
}

internal suspend fun CdpFragment.observeOfflineItems() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Inside this block `this` is the coroutine scope, hence the labeled fragment reference.
        // The cast checks only the StateFlow type, not its element type.
        @Suppress("UNCHECKED_CAST")
        (downloadViewModel.offlineItems as StateFlow<List<OfflineItem>>).collect(CdpOfflineItemsCollector(this@observeOfflineItems))
    }
}
