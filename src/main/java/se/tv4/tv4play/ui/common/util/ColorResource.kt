/*
 * Names a color either by a color resource id or by a theme attribute id.
 */
package se.tv4.tv4play.ui.common.util

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

sealed class ColorResource {
    data class Regular(@ColorRes val resId: Int) : ColorResource()

    data class Attribute(
        @AttrRes val attrResId: Int
    ) : ColorResource()
}
