/*
 * Declares an empty internal class with no members or behaviour.
 */
package se.tv4.nordicplayer.service

internal class ErrorCodes
