/*
 * Carries no message or cause of its own, only its type.
 */
package se.tv4.nordicplayer.ads

class EmptyAdResponseException : Exception()
