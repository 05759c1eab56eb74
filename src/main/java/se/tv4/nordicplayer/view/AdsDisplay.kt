/*
 * Declares an empty marker type that AdsDisplayImpl implements.
 */
package se.tv4.nordicplayer.view

interface AdsDisplay
