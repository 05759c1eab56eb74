/*
 * Provides FirebaseTokenLoggerImpl, which implements the memberless FirebaseTokenLogger and adds
 * no behaviour.
 */
package se.tv4.tv4play.app.logging

class FirebaseTokenLoggerImpl : FirebaseTokenLogger
