/*
 * Recolours a RecyclerView row when it gains or loses focus, with the kind selecting which holder
 * type the row is. Kind 0 treats it as a poll row and switches only its text between surfaceSelect
 * when focused and tv4_blue_light when not. Any other kind treats it as a survey result row and
 * applies the same pair to the value and title texts while tinting the leading image. The holder
 * is cast on each focus change, so the kind and the holder must match.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R

class PollItemFocusListener(private val holder: RecyclerView.ViewHolder, private val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val pollHolder = holder as PollListAdapter.PollViewHolder
                with(pollHolder.binding.text) {
                    setTextColor(
                        if (hasFocus) {
                            getColor(pollHolder.itemView.context, R.color.surfaceSelect)
                        } else {
                            getColor(pollHolder.itemView.context, R.color.tv4_blue_light)
                        }
                    )
                }
            }

            else -> {
                val resultHolder = holder as SurveyOptionResultListAdapter.SurveyOptionResultViewHolder
                with(resultHolder) {
                    with(binding.valueText) {
                        setTextColor(
                            if (hasFocus) {
                                getColor(itemView.context, R.color.surfaceSelect)
                            } else {
                                getColor(itemView.context, R.color.tv4_blue_light)
                            }
                        )
                    }
                    // The image is tinted white, not surfaceSelect, when focused; unfocused it
                    // shares tv4_blue_light with the texts.
                    binding.leadingImage.setColorFilter(
                        if (hasFocus) {
                            getColor(itemView.context, R.color.white)
                        } else {
                            getColor(itemView.context, R.color.tv4_blue_light)
                        }
                    )
                    binding.titleText.setTextColor(
                        if (hasFocus) {
                            getColor(itemView.context, R.color.surfaceSelect)
                        } else {
                            getColor(itemView.context, R.color.tv4_blue_light)
                        }
                    )
                }
            }
        }
    }
}
