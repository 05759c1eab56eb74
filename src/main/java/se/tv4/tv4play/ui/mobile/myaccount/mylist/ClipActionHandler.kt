/*
 * Serves three roles chosen by variant: variants 0 and 1 react to request states for the program
 * and clip lists of MyListFragment, and any other value handles the more-button tap on a clip
 * card. For 0 and 1, target must be the MyListFragment and extra a View used only for its context.
 * Loading turns the fragment's loading indicator on. Failure turns it off and shows the error.
 * Success pairs each result with tracking metadata for the favorites panel and hands the pairs to
 * the adapter only while the matching tab is still selected.
 */
package se.tv4.tv4play.ui.mobile.myaccount.mylist

import android.view.View
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.util.RequestState

class ClipActionHandler(
    val variant: Int,
    val target: Any,
    val extra: Any,
) : (Any?) -> Unit {
    override fun invoke(requestState: Any?) {
        when (variant) {
            0 -> {
                // These casts expect the caller to pair variant 0 with a RequestState, the
                // fragment and a view; any other combination throws ClassCastException.
                val state = requestState as RequestState<*>
                val fragment = target as MyListFragment
                val view = extra as View

                when (state) {
                    is RequestState.Failure -> {
                        // Loading is cleared in both the Failure and Success branches, so the
                        // indicator stays on only while the state is Loading.
                        fragment.setLoading(false)
                        fragment.showError()
                    }
                    is RequestState.Loading -> fragment.setLoading(true)
                    is RequestState.Success -> {
                        fragment.setLoading(false)
                        // Every program gets a PanelMetaData with the favorites path, a title read
                        // from a string resource and index 0, so two assets give two pairs that
                        // share the panel data and differ only by asset id.
                        @Suppress("UNCHECKED_CAST")
                        val programs = (state.data as Iterable<ProgramAsset>).map { asset ->
                            Pair(
                                asset,
                                AssetMetaData(
                                    PanelMetaData("/my-account/favorites", null, view.context.getString(2132083739), 0),
                                    asset.id,
                                ),
                            )
                        }
                        // The non-null assertion throws NullPointerException if the fragment's
                        // binding is null when the state arrives.
                        val adapter = fragment.binding!!.recyclerView.adapter as MyListAdapter
                        // Only update the list when the program tab is still the visible one
                        if (adapter.selectedTab == MyListAdapter.Companion.MyListTab.PROGRAM) {
                            // An empty result shows the empty state without submitting anything,
                            // so the adapter keeps whatever items it held before.
                            if (programs.isEmpty()) {
                                fragment.showEmptyState()
                            } else {
                                fragment.myListAdapter.submitItems(programs)
                                fragment.showContent()
                            }
                        }
                    }
                }
            }
            1 -> {
                // Mirrors variant 0 for clips and checks the CLIP tab instead of PROGRAM.
                val state = requestState as RequestState<*>
                val fragment = target as MyListFragment
                val view = extra as View

                when (state) {
                    is RequestState.Failure -> {
                        fragment.setLoading(false)
                        fragment.showError()
                    }
                    is RequestState.Loading -> fragment.setLoading(true)
                    is RequestState.Success -> {
                        fragment.setLoading(false)
                        // Clip metadata comes from createAssetMetaData with a null third argument,
                        // using the same favorites panel with its own string resource title.
                        @Suppress("UNCHECKED_CAST")
                        val clips = (state.data as Iterable<Clip>).map { clip ->
                            clip to createAssetMetaData(
                                PanelMetaData("/my-account/favorites", null, view.context.getString(2132083727), 0),
                                clip,
                                null,
                            )
                        }
                        val adapter = fragment.binding!!.recyclerView.adapter as MyListAdapter
                        // Only update the list when the clip tab is still the visible one
                        if (adapter.selectedTab == MyListAdapter.Companion.MyListTab.CLIP) {
                            if (clips.isEmpty()) {
                                fragment.showEmptyState()
                            } else {
                                // Passed by name because the first parameter of submitItems takes
                                // programs.
                                fragment.myListAdapter.submitItems(clips = clips)
                                fragment.showContent()
                            }
                        }
                    }
                }
            }
            else -> {
                // For any other variant, the clicked view, a ClipViewHolder and its ClipItem
                // arrive in the three parameters; the view is cast but not used.
                val view = requestState as View
                val viewHolder = target as MyListAdapter.ClipViewHolder
                val clipItem = extra as MyListAdapter.MyListItem.ClipItem

                viewHolder.listeners.onClipMoreClicked(clipItem)
            }
        }
    }
}
