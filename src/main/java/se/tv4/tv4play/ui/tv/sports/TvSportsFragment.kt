/*
 * Hosts the TV sports page. A radio group of overlay tabs selects DISCOVER or TABLEAU on an
 * activity-scoped view model, and the observed tab state swaps the matching child fragment into
 * the tv_tab_content container. restoreFocus returns focus to the discover button, or otherwise to
 * the current child if it is a FocusableFragment. The binding exists only from onCreateView until
 * onDestroyView, so code using binding!! must run in between.
 */
package se.tv4.tv4play.ui.tv.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.common.widgets.view.focusView
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.page.OverlayTab
import se.tv4.tv4play.ui.tv.page.TVOverlayTabsViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvSportsBinding

class TvSportsFragment : Fragment(), FocusableFragment {

  val overlayTabsViewModel: TVOverlayTabsViewModel by activityViewModel()
  val hubViewModel: TvHubViewModel by activityViewModel()

  var discoverFocused = true

  var binding: FragmentTvSportsBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.fragment_tv_sports, container, false)
    binding = FragmentTvSportsBinding.bind(root)
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.overlaysTabs.setOnCheckedChangeListener(OverlayTabCheckListener(this))
    binding!!.root.onInterceptFocusSearch = { _, _, _, _ -> null }
    // Each emitted tab swaps the child fragment; NONE matches neither branch and leaves the
    // content unchanged.
    overlayTabsViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
      when (state.selectedTab) {
        OverlayTab.DISCOVER ->
          showFragment(
            SportsContentPageFragment().apply {
              arguments = Bundle().apply {
                putString("PAGE_ID", "sport")
                putString("PAGE_TYPE", PageType.REGULAR_PAGE.id)
              }
            },
            TV_SPORTS_DISCOVER_FRAGMENT_TAG
          )
        OverlayTab.TABLEAU ->
          showFragment(SportsTableauFragment(), TV_SPORTS_TABLEAU_FRAGMENT_TAG)
        else -> {}
      }
    }
    overlayTabsViewModel.showOverlay()
    // Selecting DISCOVER on each view creation makes the sport discover page the initial child
    // content.
    overlayTabsViewModel.selectTab(OverlayTab.DISCOVER)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the destroyed view hierarchy is not retained. Any binding!! access before the
    // next onCreateView, such as from restoreFocus, throws.
    binding = null
  }

  override fun restoreFocus() {
    if (discoverFocused) {
      binding!!.radioDiscover.focusView()
    } else {
      discoverFocused = false
      when (val fragment = childFragmentManager.findFragmentById(R.id.tv_tab_content)) {
        is FocusableFragment -> fragment.restoreFocus()
        else -> {}
      }
    }
  }

  fun showFragment(fragment: Fragment, tag: String) {
    // The fragment is replaced only when the current child's tag differs, so reselecting the shown
    // tab keeps its existing fragment. An empty container yields a null tag, which always differs.
    if ((childFragmentManager.findFragmentById(R.id.tv_tab_content))?.tag != tag) {
      childFragmentManager.beginTransaction().also {
        it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        it.replace(R.id.tv_tab_content, fragment, tag)
      }.commit()
    }
  }

  /**
   * These tags mark which tab's fragment occupies the container for showFragment's check.
   */
  companion object {
    const val TV_SPORTS_DISCOVER_FRAGMENT_TAG =
      "se.tv4.tv4play.ui.tv.sports.TvSportsFragment.DISCOVER"
    const val TV_SPORTS_TABLEAU_FRAGMENT_TAG =
      "se.tv4.tv4play.ui.tv.sports.TvSportsFragment.TABLEAU"
  }
}
