package se.tv4.tv4play.ui.mobile.upsell

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.databinding.DataBindingUtil
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentUpsellMessageBinding

class UpsellMessageFragment: BottomSheetDialogFragment() {

    companion object {
        const val ARG_KEY_TITLE = "se.tv4.tv4play.bundle.ARG_KEY_TITLE"
        const val ARG_KEY_TIER_NAME = "se.tv4.tv4play.bundle.ARG_KEY_TIER_NAME"

        /**
         * Arguments go in a Bundle so the platform can rebuild the fragment with them after
         * recreation; tierName may be null.
         */
        fun createInstance(title: String, tierName: String?): UpsellMessageFragment {
            return UpsellMessageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_TITLE, title)
                    putString(ARG_KEY_TIER_NAME, tierName)
                }
            }
        }
    }

    /**
     * Set in onCreateView and only read through a null check.
     */
    private var binding: FragmentUpsellMessageBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val behavior = dialog.behavior
        // Opens the sheet fully expanded instead of at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<FragmentUpsellMessageBinding>(inflater, R.layout.fragment_upsell_message, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            // Tapping the title closes the sheet.
            it.titleView.setOnClickListener { dismiss() }
            // A missing argument leaves the binding value null rather than throwing.
            it.setTitle(arguments?.getString(ARG_KEY_TITLE))
            it.setMessage(arguments?.getString(ARG_KEY_TIER_NAME))
        }
    }
}
