/*
 * Shows a bottom sheet that opens fully expanded. Its two text views get MyAccountClickListener
 * instances that differ only in their index. Instances made through the no-argument constructor
 * are marked as having no callback, and onCreate closes them.
 */
package se.tv4.tv4play.ui.mobile.myaccount

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.tv4.tv4playtab.databinding.FragmentLogOutAllMessageBinding

/**
 * The callback is a constructor argument, so a fragment recreated by the system through its
 * no-argument constructor has none and closes at once; the user can ask again.
 */
class LogOutAllMessageFragment(internal val onOk: () -> Unit) : BottomSheetDialogFragment() {

    /**
     * This stays true for the primary constructor. Only the no-argument constructor sets it to
     * false, after delegating with an empty callback.
     */
    private var hasCallback = true

    constructor() : this({}) {
        hasCallback = false
    }

    private var binding: FragmentLogOutAllMessageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismissing here happens before any dialog or view is built for an instance with no real
        // callback.
        if (!hasCallback) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The sheet opens expanded instead of in the behavior's default collapsed state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLogOutAllMessageBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Both listeners get this fragment; only the index, 0 or 1, tells them apart.
            messageText.setOnClickListener(MyAccountClickListener(0, this@LogOutAllMessageFragment))
            detailText.setOnClickListener(MyAccountClickListener(1, this@LogOutAllMessageFragment))
        }
    }
}
