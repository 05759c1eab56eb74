package se.tv4.tv4play.ui.mobile.player.voting

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingViewModel
import se.tv4.tv4playtab.databinding.FragmentEliminationVotingBinding

/**
 * Dims or restores only the compound drawables; text colour is set separately by the caller.
 */
private fun Button.enableButton() {
    isEnabled = true
    compoundDrawables.forEach { it?.alpha = 255 }
}

private fun Button.disableButton() {
    isEnabled = false
    compoundDrawables.forEach { it?.alpha = 128 }
}

/**
 * Assumes the button has a drawable; alpha 128 is half-transparent, 255 fully opaque.
 */
private fun ImageButton.enableImageButton() {
    isEnabled = true
    drawable.alpha = 255
}

private fun ImageButton.disableImageButton() {
    isEnabled = false
    drawable.alpha = 128
}

class EliminationVotingFragment : Fragment() {
    /**
     * Shared with the activity, so a vote cast here is seen by sibling voting fragments.
     */
    private val viewModel by sharedViewModel<EliminationVotingViewModel>()
    private lateinit var binding: FragmentEliminationVotingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEliminationVotingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.selectedVoteData.observe(viewLifecycleOwner) { voteState ->
            binding.enableView(voteState)
        }
    }

    private fun FragmentEliminationVotingBinding.enableView(voteState: VoteState) {
        poleTiteTitle.text = voteState.question

        // Index 0 highlights the left image, 1 the right; any other value, such as -1 for no vote,
        // dims both.
        when (voteState.currentVote) {
            0 -> {
                imgTiteLeft.imageAlpha = 255
                imgTiteRight.imageAlpha = 128
            }
            1 -> {
                imgTiteLeft.imageAlpha = 128
                imgTiteRight.imageAlpha = 255
            }
            else -> {
                imgTiteLeft.imageAlpha = 128
                imgTiteRight.imageAlpha = 128
            }
        }

        // The progress bar has one section per allowed vote and fills to the votes remaining, e.g.
        // maxVotes 5 with 3 left fills three of five.
        progressBar.numberOfSections = voteState.maxVotes
        progressBar.currentSection = voteState.currentVotesLeft

        // Requires at least two choices; fewer throws an index error.
        btnLeft.text = voteState.choices[0].name
        btnRight.text = voteState.choices[1].name

        btnLeft.handleLeftButton(voteState)
        btnRight.handleRightButton(voteState)
    }

    /**
     * The chosen side is shown filled and loses its listener; the other side keeps a listener only
     * while no vote is cast, but an earlier listener is not cleared here.
     */
    private fun Button.handleLeftButton(voteState: VoteState) {
        if (voteState.currentVote == 0) {
            disableButton()
            setBackgroundColor(tv4_hex_FFFFFF)
            setTextColor(tv4_hex_18181A)
            setOnClickListener(null)
        } else {
            enableButton()
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(tv4_hex_FFFFFF)
            // -1 means no vote has been cast yet
            if (voteState.currentVote == -1) binding.btnLeft.setOnClickListener { viewModel.vote(0) }
        }
    }

    /**
     * Mirrors the left button for choice index 1.
     */
    private fun Button.handleRightButton(voteState: VoteState) {
        if (voteState.currentVote == 1) {
            disableButton()
            setBackgroundColor(tv4_hex_FFFFFF)
            setTextColor(tv4_hex_18181A)
            setOnClickListener(null)
        } else {
            enableButton()
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(tv4_hex_FFFFFF)
            if (voteState.currentVote == -1) binding.btnRight.setOnClickListener { viewModel.vote(1) }
        }
    }
}
