/*
 * Focus-search callback that sends a left move to the side content's next focus view. It returns
 * null for every other direction and ignores its remaining arguments.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.view.View

internal class CdpMoreEpisodesLeftFocusFinder(
  private val activity: CdpMoreEpisodesActivity
) : (View?, Int, View?, Boolean, Boolean) -> View? {

  @Suppress("UNUSED_PARAMETER")
  override fun invoke(
    view: View?,
    searchDirection: Int,
    nextFocus: View?,
    noChangeFocus: Boolean,
    disabledFocus: Boolean
  ): View? {
    return when (searchDirection) {
      View.FOCUS_LEFT -> activity.binding.sideContent.getNextViewFocus()
      else -> null
    }
  }
}
