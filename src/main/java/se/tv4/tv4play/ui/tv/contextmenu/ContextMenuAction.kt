/*
 * Turns a context-menu choice into a no-argument callback. The action type picks a branch, the
 * payload is cast to the config class that branch expects, and the fragment does the work.
 * Mark-as-seen and delete run as coroutines in the fragment's lifecycle scope, so they are
 * cancelled if that lifecycle is destroyed first.
 */
package se.tv4.tv4play.ui.tv.contextmenu

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher

/**
 * The payload must match the action type, because a mismatched payload fails its cast with a
 * ClassCastException when invoked.
 */
class ContextMenuAction(private val fragment: ContextMenuFragment, private val payload: Any, private val actionType: Int) : Function0<Unit> {
  override fun invoke() {
    when (actionType) {
      ACTION_MARK_AS_SEEN -> {
        val config = payload as ContextMenuConfig.OptionsConfig.MarkAsSeenInCwOptionConfig
        fragment.lifecycleScope.launch { fragment.markAsSeenInContinueWatching(config) }
      }
      ACTION_DELETE_FROM_CW -> {
        val config = payload as ContextMenuConfig.OptionsConfig.DeleteFromCwOptionConfig
        fragment.lifecycleScope.launch { fragment.deleteFromContinueWatching(config) }
      }
      ACTION_PLAY -> {
        val config = payload as ContextMenuConfig.OptionsConfig.PlayOptionConfig
        fragment.playContent(config.assetId)
      }
      ACTION_OPEN_CDP -> {
        val config = payload as ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig
        // If the fragment has no context, for example when it is detached, nothing launches and
        // the menu stays open.
        fragment.context?.let {
          CdpLauncher.launch(context = it, programAssetId = config.programId, ambienceColor = config.ambienceColor)
          fragment.dismiss()
        }
      }
      else -> {
        // Any action type other than 0 to 3 treats the payload as an Episode and plays it by its
        // id.
        fragment.playContent((payload as Episode).id)
      }
    }
  }

  companion object {
    const val ACTION_MARK_AS_SEEN = 0
    const val ACTION_DELETE_FROM_CW = 1
    const val ACTION_PLAY = 2
    const val ACTION_OPEN_CDP = 3
  }
}
