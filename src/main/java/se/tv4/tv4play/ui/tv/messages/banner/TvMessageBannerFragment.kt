package se.tv4.tv4play.ui.tv.messages.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.message.banner.MessageBannerViewModel
import se.tv4.tv4play.ui.common.widgets.view.focus
import se.tv4.tv4play.ui.common.widgets.view.setInitialFocus
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.databinding.FragmentTvMessageBannerBinding

/**
 * Shows the service message banner on the TV hub. The binding exists only while the view does.
 * onViewCreated sets the initial focus and hands visibleMessages updates to a
 * ServiceMessageObserver built with this fragment. Each onResume asks the message view model to
 * refresh, and restoreFocus satisfies FocusableFragment.
 */
class TvMessageBannerFragment : Fragment(), FocusableFragment {
    internal val messageViewModel: MessageBannerViewModel by activityViewModel()
    internal val viewModel: TvHubViewModel by activityViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentTvMessageBannerBinding? = null
    /**
     * Gives code in the same module a read-only view of _binding, which is null once the view is
     * gone.
     */
    internal val binding: FragmentTvMessageBannerBinding?
        get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTvMessageBannerBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the fragment does not keep the old view hierarchy
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding?.root?.setInitialFocus()

        // Tied to viewLifecycleOwner, so observation stops at onDestroyView and is registered
        // again for each new view.
        messageViewModel.visibleMessages.observe(viewLifecycleOwner, ServiceMessageObserver(this))
    }

    /**
     * Safe calls make this a no-op when there is no view. The close button takes focus when
     * visible, otherwise buttonLayout's visible button does.
     */
    override fun restoreFocus() {
        if (_binding?.closeButton?.isVisible == true) {
            _binding?.closeButton?.focus()
        } else {
            _binding?.buttonLayout?.focus()
        }
    }

    override fun onResume() {
        super.onResume()

        // Launched in the fragment's lifecycleScope on every resume, so returning to the screen
        // triggers a new refresh.
        lifecycleScope.launch {
            messageViewModel.refresh()
        }
    }
}
