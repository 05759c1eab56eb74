/*
 * Shows a TV FAQ screen in which each entry opens a dialog with that entry's own question and
 * answer text, read from the entry's views when it is clicked. The view binding is created in
 * onCreateView, used by onViewCreated and restoreFocus, and cleared in onDestroyView, so those
 * methods rely on the view still existing. When focus tries to move right from the publisher
 * button, it is sent back to the fragment root through a posted restoreFocus call. Each resume
 * reports a page view to the tracking manager.
 */
package se.tv4.tv4play.ui.tv.myaccount.faq

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.widgets.view.requestFocusSafely
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentFaqBinding
import se.tv4.tv4playtab.databinding.FragmentFaqDialogBinding

class FaqFragment :
    Fragment(),
    FocusableFragment {
    private val trackingManager by inject<TrackingManager>()

    /**
     * Set in onCreateView and nulled in onDestroyView. The non-null assertions in onViewCreated
     * and restoreFocus throw if they run outside that window.
     */
    private var binding: FragmentFaqBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            publisherButton.isFocusable = true
            // Each FAQ entry opens a dialog with its question and answer
            faqList.children.forEach { faqItem ->
                faqItem.setOnClickListener {
                    // The dialog is shown through childFragmentManager, so this fragment owns it,
                    // and the dialog class's simple name is used as its tag.
                    FaqResponseDialogFragment()
                        .apply {
                            arguments =
                                Bundle().apply {
                                    // The !! on findViewById means every child of faqList must
                                    // contain TextViews with the ids question and answer, or the
                                    // click throws.
                                    putString(
                                        FaqResponseDialogFragment.ARG_DIALOG_QUESTION,
                                        faqItem.findViewById<TextView>(R.id.question)!!.text.toString(),
                                    )
                                    putString(
                                        FaqResponseDialogFragment.ARG_DIALOG_ANSWER,
                                        faqItem.findViewById<TextView>(R.id.answer)!!.text.toString(),
                                    )
                                }
                        }.show(
                            childFragmentManager,
                            FaqResponseDialogFragment::class.simpleName,
                        )
                }
            }
            with(browseFrame) {
                // Returning null leaves the frame's normal focus search in effect. For a right
                // move from publisherButton, restoreFocus is posted so it runs after that search
                // finishes and puts focus on the root.
                setOnFocusSearchListener { focused, direction ->
                    if (direction == View.FOCUS_RIGHT && focused === publisherButton) {
                        post { restoreFocus() }
                    }
                    null
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentFaqBinding
            .inflate(
                inflater,
                container,
                false,
            ).also {
                binding = it
            }.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports another page view.
        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/my-account/faq"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, restoreFocus throws until a new view is created, because it asserts the
        // binding is non-null.
        binding = null
    }

    override fun restoreFocus() {
        binding!!.root.requestFocusSafely()
    }

    companion object {
        sealed class FaqFragmentEvent {
            @Parcelize
            data class ExitFaqFragmentEvent(
                val direction: FocusSearchDirection,
            ) : FaqFragmentEvent(),
                Parcelable
        }
    }

    /**
     * Reads the question and answer from its arguments under the ARG_DIALOG_* keys. If an argument
     * is missing, that text view is given null. If the binding is absent, setup is skipped because
     * of the safe call.
     */
    class FaqResponseDialogFragment : DialogFragment() {
        private var binding: FragmentFaqDialogBinding? = null

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            binding?.run {
                titleView.text = arguments?.getString(ARG_DIALOG_QUESTION)
                answerText.text = arguments?.getString(ARG_DIALOG_ANSWER)
                button.setOnClickListener { dismiss() }
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            return FragmentFaqDialogBinding
                .inflate(inflater, container, false)
                .also { faqDialogBinding ->
                    binding = faqDialogBinding
                }.root
        }

        override fun onResume() {
            super.onResume()
            // Moves focus to the dismiss button on each resume, so the remote lands on the only
            // action.
            binding?.button?.requestFocusSafely()
        }

        companion object {
            const val ARG_DIALOG_QUESTION = "ARG_DIALOG_QUESTION"
            const val ARG_DIALOG_ANSWER = "ARG_DIALOG_ANSWER"
        }
    }
}
