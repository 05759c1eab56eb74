/*
 * Turns a checked overlay radio button into a DISCOVER or TABLEAU tab selection on the fragment's
 * shared view model.
 */
package se.tv4.tv4play.ui.tv.sports

import android.widget.RadioGroup
import se.tv4.tv4play.ui.tv.page.OverlayTab

class OverlayTabCheckListener(
  val fragment: TvSportsFragment
) : RadioGroup.OnCheckedChangeListener {
  override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    when (checkedId) {
      fragment.binding!!.radioDiscover.id ->
        fragment.overlayTabsViewModel.selectTab(OverlayTab.DISCOVER)
      fragment.binding!!.overlayTableauTab.id ->
        fragment.overlayTabsViewModel.selectTab(OverlayTab.TABLEAU)
    }
    // This is set after either button is checked, so the fragment's restoreFocus then focuses the
    // discover radio button.
    fragment.discoverFocused = true
  }
}
