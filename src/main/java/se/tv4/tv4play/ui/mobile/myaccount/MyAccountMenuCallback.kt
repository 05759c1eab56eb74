package se.tv4.tv4play.ui.mobile.myaccount

import android.transition.TransitionManager
import com.bumptech.glide.Glide
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.myaccount.login.NotLoggedInFragment
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListFragment
import se.tv4.tv4play.ui.mobile.myaccount.notifications.NotificationCenterFragment
import se.tv4.tv4play.ui.mobile.offline.MyDownloadsFragment
import se.tv4.tv4playtab.R

/**
 * Dispatches on kind. 0 renders a MyAccountState on a MyAccountMenuFragment, 1 takes an unread
 * count for the same fragment, and any other value clears userSettingsJob on a
 * MyAccountMenuViewModel. A mismatched owner or argument type throws ClassCastException.
 */
class MyAccountMenuCallback(private val owner: Any, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val owner = owner as MyAccountMenuFragment
                val state = value as MyAccountMenuViewModel.MyAccountState
                // Clears the compose content on every state, before the views below are set.
                owner.binding.composeView.setContent { }
                if (!state.user.isLoggedIn()) {
                    TransitionManager.beginDelayedTransition(owner.binding.root)
                    owner.binding.backgroundBinding.background.hide()
                    owner.binding.contentContainer.show()
                    owner.binding.radioContentGroup.hide()

                    owner.binding.textProfileName.hide()
                    owner.binding.textSelectProfile.hide()

                    // The profile cell is shown only in the tablet layout. Its name, initials and
                    // avatar are cleared so nothing from an earlier profile stays visible.
                    owner.binding.profileCell.root.setVisible(owner.isTabletOrPortrait())
                    owner.binding.profileCell.textName.hide()
                    owner.binding.profileCell.textInitials.hide()
                    owner.binding.profileCell.imageAvatar.run {
                        background = null
                        Glide.with(owner.requireContext()).clear(this)
                    }

                    owner.showFragment(NotLoggedInFragment())
                } else {
                    val optionState = state.activeProfileRequest
                    val activeProfile = state.activeProfile
                    // Only Success, Loading and Failure change the views. Any other request state
                    // leaves them as they were.
                    when (optionState) {
                        is RequestState.Success -> {
                            TransitionManager.beginDelayedTransition(owner.binding.root)
                            owner.binding.backgroundBinding.background.hide()
                            owner.binding.contentContainer.show()
                            owner.binding.radioContentGroup.show()
                            val isSideRail = owner.isTabletOrPortrait()
                            owner.binding.run {
                                textProfileName.setTextOrHide(activeProfile?.name)
                                textSelectProfile.setVisible(isSideRail)
                                profileCell.apply {
                                    root.setVisible(isSideRail)
                                    textName.hide()
                                    // Shows "?" when there is no active profile or it has no
                                    // initials.
                                    textInitials.setTextOrHide(activeProfile?.initials ?: "?")
                                    imageAvatar.run {
                                        setBackgroundResource(R.drawable.bg_profile_avatar)
                                        ImageRender.loadCircleImage(
                                            this,
                                            activeProfile?.avatarUrl,
                                        )
                                    }
                                }
                            }
                            // selectedTabId must be one of these three tabs. Any other id throws,
                            // so each new tab button needs a branch here.
                            val fragment = when (state.selectedTabId) {
                                R.id.offline_tab -> MyDownloadsFragment()
                                R.id.menu_tab_my_list -> MyListFragment()
                                R.id.menu_tab_notification -> NotificationCenterFragment()
                                else -> throw IllegalArgumentException("Unknown id checked: ${state.selectedTabId}")
                            }

                            // The icon is updated only if an unread count is already known. Later
                            // counts arrive through kind 1.
                            owner.showFragment(fragment)
                            (
                                    owner.notificationCenterViewModel.unreadCount.value
                                    )?.apply {
                                    owner.updateUnreadIcon(state, this)
                                }
                        }
                        is RequestState.Loading -> {
                            TransitionManager.beginDelayedTransition(owner.binding.root)
                            owner.binding.backgroundBinding.background.show()
                            owner.binding.contentContainer.hide()
                            owner.binding.radioContentGroup.hide()
                        }
                        is RequestState.Failure -> {
                            // Failure leaves every view as it was and only opens the dialog.
                            owner.openErrorDialog()
                        }
                        else -> { /* NOOP */ }
                    }
                }

                // Runs for every state, including logged out and failed requests.
                owner.updateOfflineTab(true)
            }
            1 -> {
                val owner = owner as MyAccountMenuFragment
                // A null count throws here, since the cast is to a non-null Int.
                val unreadCount = value as Int
                val state = owner.accountViewModel.state.value
                owner.updateUnreadIcon(state, unreadCount)
            }
            else -> {
                val owner = owner as MyAccountMenuViewModel
                owner.userSettingsJob = null
            }
        }
    }
}
