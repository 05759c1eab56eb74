/*
 * Wraps resource lookups as a no-argument function returning Any?, so callers must cast the
 * result; each call reads the fragment's context, which requireContext demands be attached.
 */
package se.tv4.tv4play.ui.common.channels

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import se.tv4.tv4play.R

// Supplies either a dimension or a sized icon drawable for the fragment, depending on kind.
class FragmentResourceProvider(private val fragment: ChannelSelectedEpgContentFragment, private val kind: Int): ()->Any? {
    override fun invoke(): Any? {
        // Kind 1 gives the lock icon, 0 an Int pixel size, and any other value the play icon.
        when (kind) {
            1 -> return ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_lock_filled)?.apply {
                // Square bounds of placeholderDrawable pixels per side; a null from getDrawable
                // skips this and returns null.
                setBounds(
                    0,
                    0,
                    fragment.placeholderDrawable,
                    fragment.placeholderDrawable
                )
            }
            0 -> return fragment.resources.getDimensionPixelSize(R.dimen.spacing_mid)
            else -> return ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_play)?.apply {
                setBounds(
                    0,
                    0,
                    fragment.placeholderDrawable,
                    fragment.placeholderDrawable
                )
            }
        }
    }

}
