package se.tv4.tv4play.ui.tv.player.voting

import android.view.View
import androidx.core.content.ContextCompat
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LayoutVotingToasterBinding

/**
 * kind picks the target: 0 is a poll row, 1 is a survey result row, and any other value is a
 * toaster binding.
 */
class FocusChangeDispatcher(private val holder: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val h = holder as PollListAdapter.PollViewHolder
                // A focused row uses the main text colour; an unfocused row falls back to the hint
                // colour.
                h.binding.text.setTextColor(
                    if (hasFocus) {
                        ContextCompat.getColor(h.itemView.context, R.color.tv_main_text_color)
                    } else {
                        ContextCompat.getColor(
                            h.itemView.context,
                            R.color.tv_main_hint_text_color
                        )
                    }
                )
            }

            1 -> {
                val h = holder as SurveyOptionResultListAdapter.SurveyOptionResultViewHolder
                h.binding.valueText.setTextColor(
                    if (hasFocus) {
                        ContextCompat.getColor(h.itemView.context, R.color.tv_main_text_color)
                    } else {
                        ContextCompat.getColor(
                            h.itemView.context,
                            R.color.tv_main_hint_text_color
                        )
                    }
                )
                // The leading image is tinted with the accent colour only while the row has focus.
                h.binding.leadingImage.setColorFilter(
                    if (hasFocus) {
                        ContextCompat.getColor(h.itemView.context, R.color.tv_votingOptionFocusedAccent)
                    } else {
                        ContextCompat.getColor(
                            h.itemView.context,
                            R.color.tv_main_hint_text_color
                        )
                    }
                )
                h.binding.titleText.setTextColor(
                    if (hasFocus) {
                        ContextCompat.getColor(h.itemView.context, R.color.tv_main_text_color)
                    } else {
                        ContextCompat.getColor(
                            h.itemView.context,
                            R.color.tv_main_hint_text_color
                        )
                    }
                )
            }

            else -> {
                val b = holder as LayoutVotingToasterBinding
                // Toaster styling depends only on whether the view has focus.
                b.setToasterTheme(hasFocus)
            }
        }
    }
}
