/*
 * Shows an upsell dialog whose description depends on an optional title passed through arguments.
 * The view is inflated in onCreateView, the text is filled in onViewCreated and the create-account
 * button gets focus in onStart.
 */
package se.tv4.tv4play.ui.tv.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvUpsellDialogBinding

class UpsellDialogFragment : DialogFragment() {
    private var binding: FragmentTvUpsellDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTvUpsellDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Focus is requested once the dialog has started, so the D-pad begins on the button.
        binding?.createAccountButton?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early without filling the text if no binding exists.
        val binding = binding ?: return
        val title = arguments?.getString(ARG_DIALOG_TITLE)
        val descriptionTextView = binding.description

        // A missing or empty title gives the generic text, while a title such as "Idol" gives the
        // specific text, a space, then "Idol".
        if (title.isNullOrEmpty()) descriptionTextView.text = view.context.getString(R.string.dialog_description_generic)
        else descriptionTextView.text = "${view.context.getString(R.string.dialog_description_specific)} $title"

        // The button closes the dialog.
        binding.createAccountButton.setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_DIALOG_TITLE = "ARG_DIALOG_TITLE"

        /**
         * A null title is stored as is, and onViewCreated then shows the generic description.
         */
        fun newInstance(title: String?) = UpsellDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DIALOG_TITLE, title)
            }
        }
    }
}
