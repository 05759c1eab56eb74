/*
 * Groups gradient colours, a direction and a distance value that defaults to 0.6f.
 */
package se.tv4.tv4play.services.image

data class GradientParameters(
    val colors: List<Int>,
    val distancePercent: Float = 0.6f,
    val direction: GradientDirection
)
