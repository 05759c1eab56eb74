/*
 * Drives the discover pages screen from a single callback whose meaning is set by kind. For kind 0
 * it reads a page request state and switches the fragment between three views: the loading
 * background, an error screen drawn in composeView, or the recycler list of pages. For any other
 * kind it clears the view model's fetch job. The owner is cast to the type that matches the kind,
 * so pairing a kind with the wrong owner throws ClassCastException.
 */
package se.tv4.tv4play.ui.mobile.discover.pages

import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show

// Kind 0 renders the fragment's page request state; any other kind clears the view model's job once it completes.
class DiscoverPagesStateHandler(val owner: Any, val kind: Int) :
    Function1<Any?, Unit> {
    /**
     * The argument is cast according to kind, so kind 0 expects a RequestState and any other kind
     * expects a Throwable.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val state = p as RequestState<*>
                val frag = owner as DiscoverPagesFragment
                when (state) {
                    is RequestState.Failure -> {
                        frag.binding!!.loadingLayout.background.setVisible(false)
                        frag.binding!!.loadingLayout.background.hide()
                        frag.binding!!.recyclerView.hide()
                        // The list is hidden and the error screen is composed in its place; its
                        // retry action shows the loading background again and asks the view model
                        // to fetch the same categoryId with isRetrying set to true.
                        frag.binding!!.composeView.setContent {
                            AppTheme {
                                ScreenError(
                                    onAction = {
                                        frag.binding!!.loadingLayout.background.setVisible(true)
                                        frag.discoverPagesViewModel.getPages(
                                            frag.categoryId,
                                            isRetrying = true
                                        )
                                    }
                                )
                            }
                        }
                    }

                    is RequestState.Loading -> frag.binding!!.loadingLayout.background.setVisible(true)
                    is RequestState.Success -> {
                        frag.binding!!.loadingLayout.background.setVisible(false)
                        @Suppress("UNCHECKED_CAST")
                        val pages = state.data as List<Page>
                        frag.binding!!.loadingLayout.background.hide()
                        frag.binding!!.recyclerView.show()
                        // Empty content removes any error screen left over from an earlier
                        // failure.
                        frag.binding!!.composeView.setContent {}
                        // Each Page is wrapped in a DiscoverPageItem before the adapter's list is
                        // replaced.
                        frag.pagesAdapter.submitList(pages.map { DiscoverPageItem(it) })
                    }
                }
            }
            else -> {
                val t = p as Throwable
                val vm = owner as DiscoverPagesViewModel
                // The cast cause is not read; only the job reference is dropped.
                vm.fetchJob = null
            }
        }
    }
}
