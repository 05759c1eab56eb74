/*
 * Runs one of three panel or player actions chosen by mode, taking a boolean flag and three
 * untyped inputs that are cast per mode. Mode 0 applies the initial controls visibility, and mode
 * 1 toggles a favorite on a single-module panel header. Any other mode handles a theme panel
 * header by either building an upsell dialog or dispatching a URL to the content page view model.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanelUrls
import se.tv4.tv4play.ui.tv.dialogs.UpsellDialogFragment
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel
import se.tv4.tv4play.ui.tv.page.headers.SingleModulePanelHeaderFragment
import se.tv4.tv4play.ui.tv.page.headers.ThemeModulePanelHeaderFragment

class PanelActionCallback(
    val flag: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val mode: Int,
) : () -> Unit {

    /**
     * Builds a mode 0 callback: skipApplied becomes flag, and the three states fill primary,
     * secondary and tertiary in that order.
     */
    constructor(
        setControlsVisible: (Boolean, Boolean) -> Unit,
        skipApplied: Boolean,
        initialControlsVisibilityHandled: MutableState<Boolean>,
        lastInteractionTimeMs: MutableLongState,
    ) : this(skipApplied, setControlsVisible, initialControlsVisibilityHandled, lastInteractionTimeMs, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val setControlsVisible = primary as (Boolean, Boolean) -> Unit
                val initialControlsVisibilityHandled = secondary as MutableState<Boolean>
                val lastInteractionTimeMs = tertiary as MutableLongState
                initialControlsVisibilityHandled.value = true
                // flag is passed as the visibility, so an applied skip shows the controls without
                // forcing; for example, flag false hides them.
                setControlsVisible(flag, false)
                lastInteractionTimeMs.longValue = System.currentTimeMillis()
            }
            1 -> {
                val fragment = primary as SingleModulePanelHeaderFragment
                val favoriteAsset = secondary as FavoriteAsset
                val singlePanel = tertiary as SinglePanel
                val isFavorite = flag
                // Toggle the favorite and show the new state
                if (isFavorite) {
                    fragment.favoritesViewModel.removeFavorite(favoriteAsset)
                } else {
                    fragment.favoritesViewModel.addFavorite(favoriteAsset)
                }
                // The button is redrawn with the inverted state right away, without reading
                // anything back from the view model.
                fragment.updateFavoriteButton(singlePanel, !isFavorite, null)
            }
            else -> {
                val fragment = secondary as ThemeModulePanelHeaderFragment
                val themePanelUrls = tertiary as ThemePanelUrls
                if (flag) {
                    // primary is read only here, as the nullable string handed to
                    // UpsellDialogFragment.newInstance.
                    UpsellDialogFragment.newInstance(primary as String?).I0(fragment.w(), "UpsellDialogFragment")
                } else {
                    val viewModel = fragment.contentPageViewModel
                    val url = themePanelUrls.url
                    viewModel.contentPageActions.dispatch(
                        TVContentPageViewModel.ContentPageAction.OpenURL(url, themePanelUrls.secondaryUrl)
                    )
                }
            }
        }
    }
}
