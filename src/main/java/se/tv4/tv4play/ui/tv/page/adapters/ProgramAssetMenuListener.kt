/*
 * Implements a one-argument function that a program asset view holder uses in two roles, told
 * apart by the private typeId. The asset-first constructor fixes type 0, the path that turns a
 * Movie or Series into a context menu config; the holder-first constructor fixes type 1, the focus
 * path. The argument is typed Any? so one class can take a View in one role and a Boolean in the
 * other.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.View
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.ui.tv.contextmenu.movieToConfig
import se.tv4.tv4play.ui.tv.contextmenu.seriesToConfig

/**
 * Created with the asset first, it receives the item view and opens the context menu for the asset.
 * Created with the holder first, it receives the focus state and reports the focused asset and position.
 */
class ProgramAssetMenuListener private constructor(
    val typeId: Int,
    val programAsset: ProgramAsset,
    val holder: MediaPanelAdapter.ProgramAssetViewHolder
) : (Any?) -> Unit {

    /**
     * Only the order of the two arguments chooses the role; both constructors store the same
     * fields.
     */
    constructor(
        programAsset: ProgramAsset,
        holder: MediaPanelAdapter.ProgramAssetViewHolder
    ) : this(0, programAsset, holder)

    constructor(
        holder: MediaPanelAdapter.ProgramAssetViewHolder,
        programAsset: ProgramAsset
    ) : this(1, programAsset, holder)

    override fun invoke(value: Any?) {
        when (typeId) {
            0 -> {
                // This only checks that the argument is a View; the view itself is not used.
                value as View
                holder.run {
                    // Assets that are neither Movie nor Series leave the run block without calling
                    // anything.
                    when (programAsset) {
                        is Movie -> {
                            onProgramAssetLongClicked.invoke(programAsset.movieToConfig())
                        }
                        is Series -> {
                            onProgramAssetLongClicked.invoke(programAsset.seriesToConfig())
                        }
                        else -> return@run
                    }
                }
            }

            else -> {
                val hasFocus = value as Boolean
                // Losing focus reports nothing; on gaining focus the asset and the holder's ratio
                // are reported before the position.
                if (hasFocus) {
                    holder.onProgramAssetFocused.invoke(programAsset, holder.ratio)
                    holder.onViewHolderFocused.invoke(holder.bindingAdapterPosition)
                }
            }
        }
    }
}
