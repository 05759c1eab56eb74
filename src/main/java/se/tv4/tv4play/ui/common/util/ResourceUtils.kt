/*
 * Tints a drawable with a color, or clears its tint list when the color is null.
 */
package se.tv4.tv4play.ui.common.util

import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

@SuppressWarnings("deprecation")
fun Drawable.applyTint(@ColorInt tint: Int?) {
    tint?.let {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // mutate() keeps the tint off other drawables that share this resource's state.
            DrawableCompat.setTint(mutate(), tint)
        } else {
            setTint(tint)
        }
    } ?: setTintList(null)
}
