/*
 * Recolours voting list items and the toaster as they gain or lose focus, chosen by an integer
 * kind. Kind 0 treats the holder as a poll row and swaps its text between the main and hint text
 * colours. Kind 1 does the same for a survey result row's value and title, and tints its leading
 * image with the focused accent colour. Any other kind treats the holder as a toaster binding and
 * hands the flag to setToasterTheme. The holder's type must match the kind, or the cast fails when
 * focus changes.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.view.View
import androidx.core.content.ContextCompat
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LayoutVotingToasterBinding

class FocusChangeDispatcher(private val holder: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val pollViewHolder = holder as PollListAdapter.PollViewHolder
                // Each colour is resolved through the item view's context on every focus change.
                pollViewHolder.binding.text.setTextColor(
                    if (hasFocus) {
                        ContextCompat.getColor(pollViewHolder.itemView.context, R.color.tv_main_text_color)
                    } else {
                        ContextCompat.getColor(
                            pollViewHolder.itemView.context,
                            R.color.tv_main_hint_text_color
                        )
                    }
                )
            }

            1 -> {
                val resultViewHolder = holder as SurveyOptionResultListAdapter.SurveyOptionResultViewHolder
                resultViewHolder.binding.valueText.setTextColor(
                    if (hasFocus) {
                        ContextCompat.getColor(resultViewHolder.itemView.context, R.color.tv_main_text_color)
                    } else {
                        ContextCompat.getColor(
                            resultViewHolder.itemView.context,
                            R.color.tv_main_hint_text_color
                        )
                    }
                )
                // The image gets a colour filter rather than a text colour. When unfocused it uses
                // the same hint colour as the texts, so the whole row dims together.
                resultViewHolder.binding.leadingImage.setColorFilter(
                    if (hasFocus) {
                        ContextCompat.getColor(resultViewHolder.itemView.context, R.color.tv_votingOptionFocusedAccent)
                    } else {
                        ContextCompat.getColor(
                            resultViewHolder.itemView.context,
                            R.color.tv_main_hint_text_color
                        )
                    }
                )
                resultViewHolder.binding.titleText.setTextColor(
                    if (hasFocus) {
                        ContextCompat.getColor(resultViewHolder.itemView.context, R.color.tv_main_text_color)
                    } else {
                        ContextCompat.getColor(
                            resultViewHolder.itemView.context,
                            R.color.tv_main_hint_text_color
                        )
                    }
                )
            }

            else -> {
                // The toaster's focused and unfocused styles are left entirely to setToasterTheme.
                val toasterBinding = holder as LayoutVotingToasterBinding
                toasterBinding.setToasterTheme(hasFocus)
            }
        }
    }
}
