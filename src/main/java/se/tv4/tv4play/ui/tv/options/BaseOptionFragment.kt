/*
 * Hosts a vertical list of user options on TV and reports focus leaving it to the parent as a
 * fragment result. Subclasses supply the options and react to selection. The adapter reports an
 * option as soon as its row gains focus, and that also records the option's index so restoreFocus
 * can put focus back on the same row later. Left and up focus searches on the browse layout
 * publish NavigateLeft or NavigateUp under a fixed request key and hand back the currently focused
 * view.
 */
package se.tv4.tv4play.ui.tv.options

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.parcel.Parcelize
import se.tv4.tv4play.ui.common.widgets.view.takeFocus
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.options.UserOptionsAdapter.OnUserOptionSelectedListener
import se.tv4.tv4play.ui.tv.options.UserOptionsAdapter.UserOption
import se.tv4.tv4playtab.databinding.FragmentBaseOptionsBinding
import timber.log.Timber

/**
 * Parent of tv fragments that are displayed as an option. It's responsible for the transitions
 * from options screen back to the top navigation. It's also taking care of restoring focus to view that previously had
 * it.
 */
abstract class BaseOptionFragment : Fragment(), FocusableFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! below relies on being called
     * inside that window.
     */
    private var binding: FragmentBaseOptionsBinding? = null
    /**
     * Index into userOptions of the last focused option, or NO_POSITION before any option got
     * focus; it lives on the fragment, so it outlasts the view.
     */
    private var focusedIndex: Int = RecyclerView.NO_POSITION

    abstract val userOptions: List<UserOption>

    abstract fun onUserOptionSelected(option: UserOption)

    companion object {
        // Parcelable singletons so they can travel in the result Bundle under the result key.
        abstract class BaseOptionEvent {
            @Parcelize
            object NavigateUp : BaseOptionEvent(), Parcelable

            @Parcelize
            object NavigateLeft : BaseOptionEvent(), Parcelable
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBaseOptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The abstract property is read once, so the adapter and the indexOf lookup in the
        // listener use the same list instance.
        val userOptions = userOptions
        binding!!.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter = UserOptionsAdapter(object : OnUserOptionSelectedListener {
                override fun onUserOptionSelected(option: UserOption) {
                    focusedIndex = userOptions.indexOf(option)
                    this@BaseOptionFragment.onUserOptionSelected(option)
                }
            }, userOptions)
        }

        // The event is posted before the focused view is returned, so the listener of the result
        // key learns of the move while focus stays put; other directions return null.
        binding!!.browseLayout.setOnFocusSearchListener { focused, direction ->
            when (direction) {
                View.FOCUS_LEFT -> {
                    setFragmentResult("REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT", bundleOf("BUNDLE_KEY_BASE_OPTION_FRAGMENT_RESULT" to BaseOptionEvent.NavigateLeft))
                    focused
                }
                View.FOCUS_UP -> {
                    setFragmentResult("REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT", bundleOf("BUNDLE_KEY_BASE_OPTION_FRAGMENT_RESULT" to BaseOptionEvent.NavigateUp))
                    focused
                }
                else -> null
            }
        }
    }

    /**
     * Called when this fragment is to regain focus; it falls back to the list as a whole when no
     * option was focused yet or getChildAt finds no child at the remembered index.
     */
    override fun restoreFocus() {
        Timber.d("onFocusReceived BaseOptionsFragment")
        val recycler = binding!!.recyclerView
        if (focusedIndex == RecyclerView.NO_POSITION) {
            recycler.takeFocus()
        } else {
            val recyclerItem = recycler.getChildAt(focusedIndex)
            if (recyclerItem == null)
                recycler.takeFocus()
            else
                recyclerItem.takeFocus()
        }
    }
}
