/*
 * Handles activity and fragment results for BaseContentPageFragment. An activity result with code
 * 42 that carries a program id opens that program through CdpLauncher, and code 1 shows the upsell
 * dialog with the player title; onActivityResult ignores caseIndex. A fragment result always
 * refetches the page with fetchPage(false) and then refocuses the carousel panel, and when
 * caseIndex is not 0 it refocuses only if the bundle's content result is null or empty.
 */
package se.tv4.tv4play.ui.tv.page

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.dialogs.UpsellDialogFragment
import se.tv4.tv4playtab.R

class UpsellResultListener(private val fragment: BaseContentPageFragment, private val caseIndex: Int) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A missing intent or a missing program extra skips the launch without any message.
        if (result.resultCode == 42) {
            val intent = result.data
            if (intent != null) {
                val programId = intent.getStringExtra("se.tv4.tv4play.program")
                if (programId != null) {
                    val context = fragment.requireContext()
                    CdpLauncher.launch(context, programId)
                }
            }
        }
        if (result.resultCode == 1) {
            UpsellDialogFragment.newInstance(fragment.getString(R.string.upsell_dialog_player_title)).show(fragment.parentFragmentManager, "UpsellDialogFragment")
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (this.caseIndex) {
            0 -> {
                fragment.contentPageViewModel.fetchPage(false)
                val carousel = fragment.carousel
                if (carousel != null) {
                    // A null carousel skips the refocus, but the page is still refetched.
                    ContentPageCarousel.refocusPanel(carousel)
                }
            }
            else -> {
                fragment.contentPageViewModel.fetchPage(false)
                val contentResult = bundle.getString("se.tv4.tv4play.extra.CONTENT_RESULT")
                // A non-empty content result leaves focus where it is.
                if (contentResult.isNullOrEmpty()) {
                    val carousel = fragment.carousel
                    if (carousel != null) {
                        ContentPageCarousel.refocusPanel(carousel)
                    }
                }
            }
        }
    }
}
