package se.tv4.tv4play.ui.mobile.myaccount.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4playtab.databinding.FragmentNotificationCenterBinding

/**
 * The account screen's notification tab: the inbox messages, or an empty state when there are
 * none. Tapping a message opens its deep link.
 */
class NotificationCenterFragment : Fragment() {

    internal var binding: FragmentNotificationCenterBinding? = null

    internal var adapter: NotificationCenterAdapter? = null

    private val viewModel by activityViewModel<NotificationCenterViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNotificationCenterBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = NotificationCenterAdapter(NotificationCenterFragmentCallback(this, 0))
        binding!!.messagesRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding!!.messagesRecyclerview.adapter = adapter
        viewModel.messages.observe(viewLifecycleOwner, Observer(NotificationCenterFragmentCallback(this, 1)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding = null
    }
}
