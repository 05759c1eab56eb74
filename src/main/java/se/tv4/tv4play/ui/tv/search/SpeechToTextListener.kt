package se.tv4.tv4play.ui.tv.search

/**
 * Gives SpeechToText the search screen whose input and voice button it drives.
 */
interface SpeechToTextListener {
    val fragment: SearchFragment
}
