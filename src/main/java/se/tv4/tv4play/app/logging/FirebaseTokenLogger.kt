/*
 * Declares FirebaseTokenLogger as an interface with no members, so implementations need supply
 * nothing.
 */
package se.tv4.tv4play.app.logging

interface FirebaseTokenLogger
