/*
 * Names the four axis-aligned directions a gradient can run across an image.
 */
package se.tv4.tv4play.services.image

enum class GradientDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
