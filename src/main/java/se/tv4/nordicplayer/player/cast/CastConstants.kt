/*
 * Declares an empty class with no members, fields or methods.
 */
package se.tv4.nordicplayer.player.cast

class CastConstants
