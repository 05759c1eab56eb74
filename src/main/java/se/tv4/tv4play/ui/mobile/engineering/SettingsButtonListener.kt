/*
 * Click listener whose mode, fixed at construction, either opens a deep link for the typed asset
 * id or asks the fragment to add that id to My List as a clip, series or movie. The id is read
 * from the shared binding at click time.
 */
package se.tv4.tv4play.ui.mobile.engineering

import android.content.Intent
import android.net.Uri
import android.view.View
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4playtab.databinding.FragmentEngineeringSettingsBinding

class SettingsButtonListener(
    private val fragment: EngineeringSettingsFragment,
    private val binding: FragmentEngineeringSettingsBinding,
    private val mode: Int
) : View.OnClickListener {

    /**
     * This two-argument form takes its arguments in swapped order and builds an APP_LINK listener.
     */
    constructor(binding: FragmentEngineeringSettingsBinding, fragment: EngineeringSettingsFragment) : this(fragment, binding, APP_LINK)

    override fun onClick(view: View?) {
        // Any mode beyond the three named cases adds the asset as a movie, not just
        // MY_LIST_ADD_MOVIE.
        when (mode) {
            APP_LINK -> {
                val id = binding.id.text.toString()
                // A blank id launches nothing, so no link is built with an empty id.
                if (id.isNotBlank()) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://watch/${id}"))
                    fragment.requireActivity().startActivity(intent)
                }
            }
            MY_LIST_ADD_CLIP -> {
                fragment.addAssetToList(binding, FavoriteType.CLIP)
            }
            MY_LIST_ADD_SERIES -> {
                fragment.addAssetToList(binding, FavoriteType.SERIES)
            }
            else -> {
                fragment.addAssetToList(binding, FavoriteType.MOVIE)
            }
        }
    }

    internal companion object {
        const val APP_LINK = 0
        const val MY_LIST_ADD_CLIP = 1
        const val MY_LIST_ADD_SERIES = 2
        const val MY_LIST_ADD_MOVIE = 3
    }
}
