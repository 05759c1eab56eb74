/*
 * Renders observed values for the CDP screen from a single callback class, choosing a branch by
 * kind and casting owner and argument to match. Kind 0 draws a CdpViewModel.State on a
 * CdpFragment. Loading shows the spinner, content fills the page adapter, tracking, ambience color
 * and upsell banner, and an error shows a Compose retry dialog. Kind 1 turns a data saver toggle
 * into the roaming setting. Any other kind animates a CdpActivity's background tint from the
 * previous ambience color to the new one, replacing any animation still running.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.color.ColorEvent
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4playtab.R

// kind 0: CDP state updates, 1: data saver toggles, else: ambience color changes
class CdpCallback(val owner: Any, val kind: Int) : Function1<Any?, Unit> {
    /**
     * Each branch casts owner and p1 without checks, so the caller must pair kind with the
     * matching owner and value type or a ClassCastException is thrown.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as CdpViewModel.State
                val fragment = owner as CdpFragment

                when (state) {
                    CdpViewModel.State.Loading -> {
                        // The binding!! means states must only arrive while the fragment's view
                        // binding exists.
                        val binding = fragment.binding!!

                        binding.loadingContainer.root.show()
                    }

                    is CdpViewModel.State.ShowContent -> {
                        val binding = fragment.binding!!

                        binding.loadingContainer.root.hide()
                        // Favorites tracking is restarted with the current page name on every
                        // ShowContent emission, not only the first.
                        fragment.favoritesViewModel.value.startTracking(
                            FavoritesViewModel.TrackingParams(
                                fragment.cdpViewModel.pageName(),
                            ),
                        )

                        val pageName = fragment.cdpViewModel.pageName()
                        // Repeated ShowContent emissions for the same page send only one page view
                        // event, because the last tracked name is stored on the fragment.
                        if (pageName != fragment.lastTrackedPageName) {
                            fragment.lastTrackedPageName = pageName
                            fragment.trackingManager.track(
                                PageEvent.PageViewWithAssetEvent(
                                    pageName,
                                    fragment.cdpViewModel.asset,
                                ),
                            )
                        }
                        // CdpTransitionRunnable runs once the list diff is committed, so its
                        // reveal animation works on the newly bound item views.
                        fragment.pageAdapter.submitList(state.items, CdpTransitionRunnable(fragment))
                        fragment.pageAdapter.surveyPollColor = state.color
                        // A null color leaves the shared ambience color as it was, although
                        // surveyPollColor above is still set to null.
                        state.color?.let {
                            fragment.uiColorViewModel.value.emit(it)
                        }

                        // Subscribers see only the tier name, while others also see upsellPrice;
                        // tierName is null when programAsset or its upsell is missing.
                        binding.upsellContent.upsellText.text = when (fragment.userStore.value.user.hasActiveSubscription) {
                            true ->
                                fragment.getString(
                                    R.string.cdp_single_seltect_upsell_subscription,
                                    fragment.cdpViewModel.programAsset?.upsell?.tierName,
                                )

                            false ->
                                fragment.getString(
                                    R.string.cdp_single_seltect_upsell,
                                    fragment.cdpViewModel.programAsset?.upsell?.tierName,
                                    state.upsellPrice,
                                )
                        }

                        binding.upsellBanner.setVisible(state.showUpsell)
                        // The click listener is set again on every content state, replacing the
                        // previous one.
                        binding.upsellBanner.setOnClickListener(CdpUpsellClickListener(fragment))
                    }

                    is CdpViewModel.State.ErrorLoadingCdp -> {
                        val binding = fragment.binding!!

                        binding.loadingContainer.root.hide()
                        // Retry shows the loader, hides this error view, resets the collapsing
                        // toolbar offset to 0 and reloads by contentId, and the result comes back
                        // through this same callback; Close finishes the host activity.
                        binding.cellErrorComposeView.setContent {
                            OfflineErrorDialogContent(
                                onRetry = {
                                    binding.loadingContainer.root.show()
                                    fragment.binding?.cellErrorComposeView?.visibility = View.GONE
                                    fragment.setCollapsingToolbarOffset(0)
                                    fragment.cdpViewModel.getCdpData(fragment.viewArguments.contentId)
                                },
                                onClose = {
                                    fragment.activity?.finish()
                                },
                                errorMessage = fragment.cdpViewModel.getErrorMessage(),
                                modifier = Modifier.width(324.dp),
                            )
                        }
                    }
                }
            }

            1 -> {
                val isDataSaverOn = p1 as Boolean
                val fragment = owner as CdpFragment

                // Data saver is the inverse of roaming, so a toggle to true calls
                // setRoamingAllowed(false).
                fragment.offlineSettingsStore.value.setRoamingAllowed(!isDataSaverOn)

                fragment.clearDialog()
            }

            else -> {
                // A null event is ignored and leaves the current tint and animator untouched.
                val colorEvent = p1 as ColorEvent?
                val activity = owner as CdpActivity

                if (colorEvent != null) {
                    // Any running tint animation is cancelled first so that two animators never
                    // write the tint at once.
                    activity.animator?.cancel()
                    // When there is no previous event, such as on the first color, the animation
                    // starts from the theme background color.
                    val animator = ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        colorEvent.previous?.toAmbienceColor
                            ?: ContextCompat.getColor(activity, R.color.background),
                        colorEvent.toAmbienceColor,
                    )
                    animator.duration = activity.getResources()
                        .getInteger(android.R.integer.config_shortAnimTime)
                        .toLong()
                    animator.addUpdateListener(CdpTintAnimatorListener(activity))
                    animator.start()
                    // The animator is kept on the activity so the next color event can cancel it.
                    activity.animator = animator
                }
            }
        }
    }
}
