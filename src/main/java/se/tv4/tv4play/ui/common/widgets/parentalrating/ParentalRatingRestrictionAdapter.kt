/*
 * Shows each RestrictionType as one icon in a RecyclerView row, with ParentalRatingView as its
 * owner. List updates go through ListAdapter, so DiffUtil compares old and new lists with
 * DIFF_CALLBACK. An optional iconSize is applied only while holders are created, so it must be set
 * before the first list is shown.
 */
package se.tv4.tv4play.ui.common.widgets.parentalrating

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ParentalRatingRestrictionItemBinding

class ParentalRatingRestrictionAdapter(callback: DiffUtil.ItemCallback<ParentalRatingView.RestrictionType>) :
    ListAdapter<ParentalRatingView.RestrictionType, ParentalRatingRestrictionAdapter.ParentalRestrictionViewHolder>(
        callback
    ) {

    /**
     * Side length in pixels for the square icon; null keeps the size from the item layout.
     * ParentalRatingView fills it from getDimensionPixelSize.
     */
    var iconSize: Int? = null

    override fun onBindViewHolder(holder: ParentalRestrictionViewHolder, position: Int) {
        val item = getItem(position)
        with(holder) {
            with(binding) {
                icon.setImageResource(item.icon)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentalRestrictionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.parental_rating_restriction_item, parent, false)
        val binding = ParentalRatingRestrictionItemBinding.bind(view)
        // Inside run, this@run is the icon size, so both dimensions get the same value: 48 makes a
        // 48 by 48 icon. The params are changed before the view is attached, so no extra layout
        // request is needed.
        iconSize?.run {
            view.findViewById<ImageView>(R.id.icon)!!.apply {
                layoutParams.height = this@run
                layoutParams.width = this@run
            }
        }
        return ParentalRestrictionViewHolder(binding)
    }

    class ParentalRestrictionViewHolder(val binding: ParentalRatingRestrictionItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<ParentalRatingView.RestrictionType> =
            object : DiffUtil.ItemCallback<ParentalRatingView.RestrictionType>() {
                override fun areItemsTheSame(
                    oldItem: ParentalRatingView.RestrictionType,
                    newItem: ParentalRatingView.RestrictionType
                ): Boolean {
                    // Each enum constant has its own ordinal, so equal ordinals mean the same
                    // constant.
                    return oldItem.ordinal == newItem.ordinal
                }

                override fun areContentsTheSame(
                    oldItem: ParentalRatingView.RestrictionType,
                    newItem: ParentalRatingView.RestrictionType
                ): Boolean {
                    return true /* They are the same already if areItemsTheSame returned true */
                }
            }
    }
}
