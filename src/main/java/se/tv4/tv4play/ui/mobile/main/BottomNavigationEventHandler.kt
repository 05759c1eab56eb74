/*
 * Turns each observed value into a UI update on BottomNavigationActivity, with the kind fixed at
 * construction deciding how the untyped value is cast and handled. Kinds 0, 1 and 3 rebuild the
 * account menu from three inputs: the user store, the profile request state and the unread count.
 * Each of these takes its triggering value from the argument and reads the other two from the
 * activity. Kind 2 opens the modal message screen, kind 4 applies toolbar state and kind 5
 * animates the ambience colour. Any other kind treats the value as a deep link.
 */
package se.tv4.tv4play.ui.mobile.main

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.message.ModalMessage
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.deeplink.DeepLink
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.color.ColorEvent
import se.tv4.tv4play.ui.common.color.logEvent
import se.tv4.tv4play.ui.mobile.dialogs.DetachableClickListener
import se.tv4.tv4play.ui.mobile.login.DialogDismissClickListener
import se.tv4.tv4play.ui.mobile.message.modal.ModalMessageActivity
import se.tv4.tv4play.ui.mobile.message.modal.ModalMessageParams
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesActivity
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4playtab.R

// Observer callbacks of BottomNavigationActivity; kind selects which event is handled
class BottomNavigationEventHandler(
	val activity: BottomNavigationActivity,
	val kind: Int
) : (Any?) -> Unit {

	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				// A null event still refreshes the menu; only a ForcedLogoutEvent goes further.
				val event = value as AccountServiceEvent?
				val currentUser = activity.userStore.user
				val userProfile = activity.extractUserProfile(activity.bottomNavigationViewModel.profileStateLiveData.value)
				val unreadCount = activity.notificationCenterViewModel.unreadCount.value ?: 0

				activity.updateAccountMenu(currentUser, userProfile, unreadCount)

				// Stored auth is cleared and the dialog built only while the activity is not
				// finishing.
				if (event is AccountServiceEvent.ForcedLogoutEvent && !activity.isFinishing) {
					activity.authService.clear()

					val clickListener = DetachableClickListener.wrap(DialogDismissClickListener(1))
					val dialog = AlertDialog.Builder(activity).setTitle(activity.getString(R.string.forced_logout_title))
						.setMessage(activity.getString(R.string.forced_logout_message))
						.setPositiveButton(activity.getString(R.string.button_warning_ok), clickListener).create()
					clickListener.clearOnDetach(dialog)
					dialog.show()
				}
			}

			1 -> {
				val state = value as RequestState<*>?
				val currentUser = activity.userStore.user
				// Here the profile comes from the emitted state rather than the view model's
				// current value, so the menu matches what just arrived.
				val userProfile = activity.extractUserProfile(state)
				val unreadCount = activity.notificationCenterViewModel.unreadCount.value ?: 0

				activity.updateAccountMenu(currentUser, userProfile, unreadCount)

				if (state is RequestState.Success) {
					// Example: a loaded profile with id "a" and a session profile id "b" gives
					// isMyProfile false, so the picker opens. A null result opens it through the
					// profile == null check alone.
					val currentProfileId = activity.userStore.user.session.profileId
					val isAnonymousUser = currentProfileId == null
					val profile = state.data as UserProfile?
					val isMyProfile = profile?.id == currentProfileId

					// The profile picker opens when the result has no profile, the session has no
					// profile id, or the profile is not the session's.
					if (profile == null || isAnonymousUser || !isMyProfile) {
						ManageProfilesActivity.start(activity)
					}
				}
			}

			2 -> {
				with(activity) {
					(value as ModalMessage?)?.let { modalMessage ->
						val isBlocking = modalMessage.isBlocking
						// Only a non-blocking message that is still the current one is removed from the repository
						if (!isBlocking && bottomNavigationViewModel.modalMessagesLiveData.value == modalMessage) {
							bottomNavigationViewModel.messagesToShowUseCase.dismissModalMessage(modalMessage)
							bottomNavigationViewModel.modalMessagesLiveData.value = null
						}
						val intent = Intent(this, ModalMessageActivity::class.java).apply {
							val modalMessageParams = ModalMessageParams(
								message = modalMessage.message,
								url = modalMessage.url,
								isBlocking = isBlocking
							)
							putExtra("se.tv4.tv4play.EXTRA_MODAL_MESSAGE", modalMessageParams)
							// With single-top, a ModalMessageActivity already on top receives this
							// intent instead of a second copy being created.
							addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
						}
						startActivity(intent)
					}
				}
			}

			3 -> {
				val unreadCount = value as Int?
				val currentUser = activity.userStore.user
				val userProfile = activity.extractUserProfile(activity.bottomNavigationViewModel.profileStateLiveData.value)

				// The emitted count must be non-null; the !! throws otherwise.
				activity.updateAccountMenu(currentUser, userProfile, unreadCount!!)
			}

			4 -> {
				// The toolbar state must be non-null; the !! throws otherwise.
				activity.applyToolbarState((value as ToolbarViewModel.ToolbarState?)!!)
			}

			5 -> {
				val event = value as ColorEvent?
				logEvent(event)
				if (event != null) {
					// With no previous event, the animation starts from the view model's default
					// colour.
					val fromColor: Int = event.previous?.toAmbienceColor ?: activity.uiColorViewModel.defaultColor
					// Ending the running animator jumps it to its final colour before the new one
					// takes its place in orientationAnimator.
					activity.orientationAnimator?.end()
					val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, event.toAmbienceColor)
						.apply {
							duration = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
							addUpdateListener(activity::onAnimationUpdate)
						}
					activity.orientationAnimator = animator
					animator.start()
				}
			}

			else -> {
				// The cast is non-nullable, so a null or non-DeepLink value throws here.
				activity.mainPresenter.navigateToDeepLink(value as DeepLink)
			}
		}
	}
}
