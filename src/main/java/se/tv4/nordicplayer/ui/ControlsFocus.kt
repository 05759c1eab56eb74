/*
 * Enum listing four named focus targets for player controls.
 */
package se.tv4.nordicplayer.ui

enum class ControlsFocus { DEFAULT, SEEK, RIGHT_BUTTON, DEFAULT_BUTTON }
