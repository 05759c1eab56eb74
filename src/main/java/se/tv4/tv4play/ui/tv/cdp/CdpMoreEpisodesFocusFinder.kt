package se.tv4.tv4play.ui.tv.cdp

import android.view.View
import se.tv4.tv4playtab.R

internal class CdpMoreEpisodesFocusFinder(
  private val activity: CdpMoreEpisodesActivity
) : (View, Int, View?, Boolean) -> View? {

  /**
   * Returning null lets the default focus search decide; returning the current view keeps focus in
   * place.
   */
  override fun invoke(
    view: View,
    searchDirection: Int,
    nextFocus: View?,
    nextFocusIsCurrentFocus: Boolean
  ): View? {
    return when (searchDirection) {
      // Vertical moves only go to the proposed view when it is a season row
      // ("vodItem"); otherwise focus stays on the current view.
      View.FOCUS_UP -> nextFocus?.let {
        // A missing proposed view yields null rather than the current view.
        if (nextFocus.id == R.id.vodItem) nextFocus else view
      }
      View.FOCUS_DOWN -> nextFocus?.let {
        if (nextFocus.id == R.id.vodItem) nextFocus else view
      }
      // Moving right hands focus to the episode list.
      View.FOCUS_RIGHT -> activity.binding.rvEpisodes.getNextViewFocus()
      else -> null
    }
  }
}
