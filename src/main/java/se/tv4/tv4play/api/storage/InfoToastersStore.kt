/*
 * Two mutable integer counters, both readable and assignable by any caller.
 */
package se.tv4.tv4play.api.storage

interface InfoToastersStore {
    var shownCount: Int
    var channelsEpgFocusToasterCount: Int
}
