/*
 * Switches the My List tabs: variant 0 selects programs and any other value selects clips. A tap
 * on the tab that is already selected does nothing. Otherwise it starts a ChangeBounds transition
 * on the tab row and stores the new tab on the adapter. It then refreshes both button icons and
 * notifies the tab listener.
 */
package se.tv4.tv4play.ui.mobile.myaccount.mylist

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import se.tv4.tv4playtab.databinding.CellMyListTabsBinding

class TabClickListener(
    val adapter: MyListAdapter,
    val tabsHolder: MyListAdapter.TabsViewHolder,
    val binding: CellMyListTabsBinding,
    val variant: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (variant) {
            0 -> {
                if (adapter.selectedTab != MyListAdapter.Companion.MyListTab.PROGRAM) {
                    // beginDelayedTransition records the current layout, so it has to run before
                    // the icon updates for their bounds changes to be animated.
                    TransitionManager.beginDelayedTransition(
                        tabsHolder.binding.root,
                        TransitionSet().addTransition(
                            ChangeBounds().apply {
                                // The animation length is the platform's short animation time,
                                // which is read in milliseconds and converted to Long.
                                duration = adapter.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                            },
                        ),
                    )
                    // The load handlers in ClipActionHandler compare results against this field,
                    // so once it changes, a late result for the other tab is dropped.
                    adapter.selectedTab = MyListAdapter.Companion.MyListTab.PROGRAM

                    tabsHolder.updateIcon(binding.buttonProgram)
                    // Both buttons are refreshed because one gains the selection and the other
                    // loses it.
                    tabsHolder.updateIcon(binding.buttonClip)

                    // The listener receives the value just stored, so it always gets the tab that
                    // was tapped.
                    tabsHolder.onTabSelectedListener.onTabSelected(adapter.selectedTab)
                }
            }
            else -> {
                // Mirrors the program branch with CLIP as the target tab.
                if (adapter.selectedTab != MyListAdapter.Companion.MyListTab.CLIP) {
                    TransitionManager.beginDelayedTransition(
                        tabsHolder.binding.root,
                        TransitionSet().addTransition(
                            ChangeBounds().apply {
                                duration = adapter.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                            },
                        ),
                    )
                    adapter.selectedTab = MyListAdapter.Companion.MyListTab.CLIP

                    tabsHolder.updateIcon(binding.buttonProgram)
                    tabsHolder.updateIcon(binding.buttonClip)

                    tabsHolder.onTabSelectedListener.onTabSelected(adapter.selectedTab)
                }
            }
        }
    }
}
