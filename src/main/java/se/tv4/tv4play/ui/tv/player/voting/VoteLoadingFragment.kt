/*
 * Inflates the voting loading layout and returns its root, keeping no binding reference and
 * observing nothing.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.tv4.tv4playtab.databinding.FragmentVoteLoadingBinding

class VoteLoadingFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentVoteLoadingBinding.inflate(inflater, container).root
}
