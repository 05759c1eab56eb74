/*
 * Describes a drawable as a plain resource, an animated resource or a theme attribute; the plain
 * and attribute forms also carry an optional color resource that defaults to null.
 */
package se.tv4.tv4play.ui.common.util

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

sealed class DrawableResource() {
    data class Regular(@DrawableRes val resId: Int, @ColorRes val colorRes: Int? = null) :
        DrawableResource()

    data class Animated(@DrawableRes val resId: Int) : DrawableResource()

    data class Attribute(
        @AttrRes val attrResId: Int,
        @ColorRes val colorRes: Int? = null
    ) : DrawableResource()
}
