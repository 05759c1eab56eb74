/*
 * Contract for retry policies: how many retries to allow and the wait before each one.
 */
package se.tv4.tv4play.services.util

interface RetryStrategy {
    fun maxAttempts(): Int
    fun delayForAttempt(attempt: Int): Long
}
