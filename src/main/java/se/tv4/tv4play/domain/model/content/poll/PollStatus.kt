/*
 * Poll states from upcoming through active to complete, plus UNKNOWN__.
 */
package se.tv4.tv4play.domain.model.content.poll

enum class PollStatus {
    UPCOMING,
    ACTIVE,
    COMPLETE,
    UNKNOWN__,
}
