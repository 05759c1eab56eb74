/*
 * One ambience color change linked to the event before it; copy drops that link.
 */
package se.tv4.tv4play.ui.common.color

data class ColorEvent(val toAmbienceColor: Int,
                 val firstColor: Int,
                 val previous: ColorEvent?) {


    companion object {
        fun copy(source: ColorEvent) = ColorEvent(source.toAmbienceColor, source.firstColor, null)
    }
}
