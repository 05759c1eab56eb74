/*
 * Routes one View.OnClickListener class to one of several UI actions, picked by the integer type
 * fixed at construction. Each branch casts target to the class it expects and calls into it, so
 * type and target must be paired correctly or the cast throws ClassCastException. Types 0 to 7
 * forward to a callback, a view model or a focus request. Type 8 runs voice search through the
 * search fragment's speech-to-text helper, checking recognition support and microphone permission
 * first. Every other value goes to the upsell dialog fragment.
 */
package se.tv4.tv4play.ui.tv.cdp.sidecontent

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import se.tv4.tv4play.domain.util.LocaleUtils
import se.tv4.tv4play.ui.common.widgets.view.requestViewFocus
import se.tv4.tv4play.ui.tv.dialogs.UpsellDialogFragment
import se.tv4.tv4play.ui.tv.player.endscreen.TvNextClipFragment
import se.tv4.tv4play.ui.tv.profile.delete.ProfileDeleteFragment
import se.tv4.tv4play.ui.tv.profile.edit.ProfileEditSelectFragment
import se.tv4.tv4play.ui.tv.profile.select.ProfileListAdapter
import se.tv4.tv4play.ui.tv.profile.select.ProfileSelectFragment
import se.tv4.tv4play.ui.tv.search.SearchFragment
import se.tv4.tv4playtab.databinding.FragmentTvSearchBinding
import timber.log.Timber

// Shared click listener; type selects which action is run on target.
class SideContentClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any value outside 0 to 8, including negatives, reaches the else branch, so an unexpected
        // type casts target to UpsellDialogFragment.
        when (this.type) {
            0 -> {
                val stable = SideContentAdapter.ButtonPlaySideContentViewHolder.stable
                (this.target as SideContentItem.SideContentItemPlayButton).onClick.invoke()
            }
            1 -> {
                val stable2 = SideContentAdapter.ButtonSideContentViewHolder.stable
                (this.target as SideContentItem.SideContentItemButton).onClick.invoke()
            }
            2 -> {
                (this.target as TvNextClipFragment).playerViewModel.dismissNextClip(false, null)
            }
            3 -> {
                (this.target as ProfileDeleteFragment).viewModel.value.confirm()
            }
            4 -> {
                (this.target as ProfileEditSelectFragment).viewModel.value.confirm()
            }
            5 -> {
                val stable3 = ProfileListAdapter.ProfileAddButtonViewHolder.viewType
                (this.target as ProfileListAdapter.ProfileAddButtonViewHolder).onAddProfile.invoke()
            }
            6 -> {
                (this.target as ProfileSelectFragment).profilesViewModel.refresh()
            }
            7 -> {
                // Type 7 takes the search screen's view binding rather than a fragment, and moves
                // focus into its search edit field.
                requestViewFocus((this.target as FragmentTvSearchBinding).searchEdit)
            }
            8 -> {
                val searchFragment = this.target as SearchFragment
                val speechToText = searchFragment.speechToText
                // With no speech-to-text helper, the click does nothing.
                if (speechToText != null) {
                    // The permission request and the alert both go through the fragment held by
                    // the helper's listener, not through searchFragment itself.
                    val searchFragment2 = speechToText.speechToTextListener.fragment
                    if (speechToText.recognitionAvailable) {
                        // Zero is PERMISSION_GRANTED, so listening starts only once microphone
                        // access is held; otherwise the record-audio permission is requested.
                        if (ContextCompat.checkSelfPermission(
                                speechToText.context,
                                "android.permission.RECORD_AUDIO"
                            ) == 0
                        ) {
                            val speechRecognizer = speechToText.speechRecognizer
                            // If the recognizer is null, the granted case silently does nothing.
                            speechRecognizer?.startListening(
                                Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
                                    // Asks for free-form recognition in the language returned by
                                    // LocaleUtils.getLocale().
                                    putExtra(
                                        "android.speech.extra.LANGUAGE_MODEL",
                                        "free_form"
                                    )
                                    putExtra("android.speech.extra.LANGUAGE", LocaleUtils.getLocale())
                                }
                            )
                        } else {
                            searchFragment2.permissionLauncher.launch("android.permission.RECORD_AUDIO", null)
                        }
                    } else {
                        // When recognition is unavailable, the code logs and shows a one-button
                        // alert instead of listening.
                        Timber.Forest.a("Can't initiate voice search for device")
                        AlertDialog.Builder(searchFragment2.m0()).apply {
                            h(2132082741)
                            c(2132084163)
                            a()
                            setPositiveButton(2132083211, null)
                        }.show().also {
                            // -1 is DialogInterface.BUTTON_POSITIVE, and getButton finds it only
                            // after show(), so focus is moved here to land on the dialog's single
                            // button.
                            requestViewFocus(it.getButton(-1))
                        }
                    }
                }
            }
            else -> {
                (this.target as UpsellDialogFragment).C0(false, false)
            }
        }
    }
}
