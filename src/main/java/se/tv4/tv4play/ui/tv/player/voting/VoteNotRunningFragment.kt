/*
 * Shows the screen for when voting is not running: a dismiss button that closes the voting
 * sidebar, plus a nested VoteAutomaticOpenSwitchFragment. The binding is created in onCreateView
 * and read in onViewCreated.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.widgets.view.focus
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvVoteNotRunningBinding

class VoteNotRunningFragment : Fragment() {

  /**
   * The view model is scoped to the activity, so other fragments that use the same owner share it.
   * NONE skips locking on first access.
   */
  val playerPollViewModel: PlayerPollViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel(ownerProducer = { requireActivity() })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_tv_vote_not_running, container, false)
    val binding = FragmentTvVoteNotRunningBinding.bind(view)
    this.binding = binding
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(this.binding!!) {
      // The dismiss button's id goes to the child fragment under the NEXT_VIEW_WHEN_FOCUS_DOWN
      // key.
      val nextId = dismissVoteButton.id
      dismissVoteButton.setOnClickListener(ClickDispatcher(this@VoteNotRunningFragment, 4))

      val fragment =
        VoteAutomaticOpenSwitchFragment().apply {
          arguments = Bundle().apply { putInt("NEXT_VIEW_WHEN_FOCUS_DOWN", nextId) }
        }
      // commitNow adds the child synchronously, so it is in place before focus is requested on the
      // dismiss button.
      childFragmentManager
        .beginTransaction()
        .add(fragmentContainer.id, fragment)
        .commitNow()

      dismissVoteButton.focus()
    }
  }

  private var binding: FragmentTvVoteNotRunningBinding? = null
}
