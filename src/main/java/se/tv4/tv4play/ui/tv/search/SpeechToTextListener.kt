package se.tv4.tv4play.ui.tv.search

/**
 * Declares no members; the listener passed to SpeechToText is of type InitVoiceSearchListener.
 */
interface SpeechToTextListener
