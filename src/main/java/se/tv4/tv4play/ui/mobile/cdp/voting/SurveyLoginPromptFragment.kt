/*
 * Shows a login prompt for a poll as a fully expanded bottom sheet that cannot be closed by
 * tapping outside it. After the view is created, it waits for the first login-to-vote event from
 * the view model. If that event's poll has a color, the sheet is tinted with it. Only then are the
 * login and close buttons wired to listeners told apart by kinds 0 and 1.
 */
package se.tv4.tv4play.ui.mobile.cdp.voting

import kotlinx.coroutines.flow.firstOrNull
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.SurveyLoginPromptViewModel
import se.tv4.tv4play.ui.mobile.login.AccountWebHostActivity
import se.tv4.tv4playtab.databinding.FragmentBottomSheetSurveyLoginPromptBinding

class SurveyLoginPromptFragment : BottomSheetDialogFragment() {

    internal val viewModel: SurveyLoginPromptViewModel by viewModel()

    var binding: FragmentBottomSheetSurveyLoginPromptBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetSurveyLoginPromptBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = dialog as? BottomSheetDialog
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        this.dialog?.setCanceledOnTouchOutside(false)

        // The buttons have no click listeners until an event arrives; if the flow ends without
        // one, firstOrNull returns null and nothing is wired.
        lifecycleScope.launch {
            viewModel.getLoginToVoteOnPollEvent().firstOrNull()?.let {
                // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB, for example
                // #FF0000, and throws IllegalArgumentException for any other format.
                it.poll.color?.let { color ->
                    binding!!.root.setBackgroundColor(Color.parseColor(color))
                }
                binding!!.login.setOnClickListener(SurveyLoginPromptListener(this@SurveyLoginPromptFragment, 0))
                binding!!.close.setOnClickListener(SurveyLoginPromptListener(this@SurveyLoginPromptFragment, 1))
            }
        }
    }

    /**
     * Cancelling with back also returns to the poll.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.service.refreshPolls()
    }
}
