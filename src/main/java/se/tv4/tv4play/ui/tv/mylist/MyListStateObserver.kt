/*
 * Observes My List LiveData and updates the fragment's views, with the constructor index choosing
 * the source: 0 for favorite programs, 1 for favorite clips, anything else for the active profile.
 * Both favorites branches handle three states. Loading hides the login and empty views and shows
 * the loading background. Failure hides the background and shows an error dialog that can retry.
 * Success hides it and, for a logged-in user, shows the empty state or fills the grid adapter when
 * its selected tab matches the data kind. After filling, a posted runnable updates tab focus.
 */
package se.tv4.tv4play.ui.tv.mylist

import androidx.lifecycle.Observer
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import timber.log.Timber

internal class MyListStateObserver(private val fragment: MyListFragment, private val index: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // Unchecked cast: a value that is not a RequestState throws ClassCastException.
                val favoriteProgramsState = value as RequestState<*>
                when (favoriteProgramsState) {
                    is RequestState.Success -> {
                        // The non-null assertion assumes the fragment's view binding still exists
                        // when the state arrives; a null binding throws.
                        val binding = fragment.binding!!
                        binding.loadingLayout.background.hide()
                        // The cast checks only that the data is a List; element types are erased,
                        // so a wrong element fails later, where it is used.
                        @Suppress("UNCHECKED_CAST")
                        val favoritePrograms = favoriteProgramsState.data as List<ProgramAsset>
                        Timber.i("Fetched favorite programs, count: ${favoritePrograms.size}")
                        // When logged out, the list is not shown, and restoreFocus is skipped as
                        // well.
                        if (fragment.favoritesViewModel.isLoggedIn()) {
                            // An empty list shows the empty state whichever tab is selected.
                            if (favoritePrograms.isEmpty()) {
                                fragment.showEmptyState()
                            } else if ((binding.myListGridView.adapter as MyListGridAdapter).selectedTab == MyListGridAdapter.Companion.MyListTab.PROGRAM) {
                                binding.myListLoginView.hide()
                                binding.myListEmptyView.hide()
                                val adapter = binding.myListGridView.adapter as MyListGridAdapter
                                // Each program is paired with tracking metadata. Its panel carries
                                // the current path, the favorites page title and position 0 for
                                // every item.
                                val items = favoritePrograms.map { program ->
                                    val assetMetadata = AssetMetaData(
                                        PanelMetaData(fragment.currentPath, null, binding.myListGridView.context.getString(R.string.page_my_favorites), 0),
                                        program.id,
                                    )
                                    program to assetMetadata
                                }
                                adapter.setProgramItems(items)
                                // Index 2 reaches the runnable's default branch, which runs the
                                // same focus update as index 0 in the clips branch.
                                binding.myListGridView.post(MyListFragmentRunnable(fragment, 2))
                            }
                            // Runs for every logged-in success, including the empty and unselected
                            // cases; the clips branch has no such call.
                            fragment.restoreFocus()
                        }
                    }
                    is RequestState.Failure -> {
                        // The retry reads the tab selected when the dialog button is pressed,
                        // which may differ from the tab whose request failed.
                        ErrorDialog.showErrorDialog(fragment.requireContext(), { retrySelectedTab() })
                        fragment.binding!!.loadingLayout.background.hide()
                    }
                    is RequestState.Loading -> {
                        val binding = fragment.binding!!
                        binding.myListLoginView.hide()
                        binding.myListEmptyView.hide()
                        binding.loadingLayout.background.show()
                    }
                }
            }
            1 -> {
                val favoriteClipsState = value as RequestState<*>
                when (favoriteClipsState) {
                    is RequestState.Success -> {
                        val binding = fragment.binding!!
                        binding.loadingLayout.background.hide()
                        @Suppress("UNCHECKED_CAST")
                        val favoriteClips = favoriteClipsState.data as List<Clip>
                        Timber.i("Fetched favorite clips, count: ${favoriteClips.size}")
                        if (fragment.favoritesViewModel.isLoggedIn()) {
                            if (favoriteClips.isEmpty()) {
                                fragment.showEmptyState()
                            } else if ((binding.myListGridView.adapter as MyListGridAdapter).selectedTab == MyListGridAdapter.Companion.MyListTab.CLIP) {
                                binding.myListLoginView.hide()
                                binding.myListEmptyView.hide()
                                with(binding.myListGridView.adapter as MyListGridAdapter) {
                                    val items = favoriteClips.map { clip ->
                                        val assetMetadata = AssetMetaData(
                                            PanelMetaData(fragment.currentPath, null, binding.myListGridView.context.getString(R.string.page_my_favorites_video), 0),
                                            clip.id,
                                        )
                                        clip to assetMetadata
                                    }
                                    setClipItems(items)
                                }
                                binding.myListGridView.post(MyListFragmentRunnable(fragment, 0))
                            }
                        }
                    }
                    is RequestState.Failure -> {
                        ErrorDialog.showErrorDialog(fragment.requireContext(), { retrySelectedTab() })
                        fragment.binding!!.loadingLayout.background.hide()
                    }
                    is RequestState.Loading -> {
                        val binding = fragment.binding!!
                        binding.myListLoginView.hide()
                        binding.myListEmptyView.hide()
                        binding.loadingLayout.background.show()
                    }
                }
            }
            else -> {
                // A null profile hides the profile group; otherwise name, initials and avatar,
                // with a placeholder drawable, fill it before it is shown.
                val userProfile = value as UserProfile?
                if (userProfile != null) {
                    // Unlike the favorites branches, this skips the update quietly when the
                    // binding is null.
                    fragment.binding?.apply {
                        profileTextView.text = userProfile.name
                        profileInitialsTextView.text = userProfile.initials
                        profileAvatar.loadImage(
                            userProfile.avatarUrl,
                            R.drawable.ic_placeholder,
                        )
                        profileViewGroup.show()
                    }
                } else {
                    fragment.binding?.profileViewGroup?.hide()
                }
            }
        }
    }

    /**
     * Reloads the selected tab, as the tab row does: programs by refreshing, clips by loading.
     */
    private fun retrySelectedTab() {
        when ((fragment.binding!!.myListGridView.adapter as MyListGridAdapter).selectedTab) {
            MyListGridAdapter.Companion.MyListTab.PROGRAM -> fragment.favoritesViewModel.stopListening()
            MyListGridAdapter.Companion.MyListTab.CLIP -> fragment.favoritesViewModel.loadFavorites()
        }
    }
}
