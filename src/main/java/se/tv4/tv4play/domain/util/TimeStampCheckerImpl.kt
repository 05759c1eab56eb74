/*
 * Implements the marker interface with one mutable nullable timestamp, initially null.
 */
package se.tv4.tv4play.domain.util

class TimeStampCheckerImpl : TimeStampChecker {
    var timestamp: Long? = null
}
