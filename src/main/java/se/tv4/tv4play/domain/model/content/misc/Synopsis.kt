package se.tv4.tv4play.domain.model.content.misc

/**
 * @property brief - Two lines of synopsis
 * @property medium - New
 * @property long - Main synopsis, historically used for most of synopsis use cases
 * @property short - One line of synopsis, but it is used mostly when synopsis is shown with brief
 * @property extended - New
 */
data class Synopsis(
    val brief: String,
    val medium: String?,
    val long: String?,
    val short: String?,
    val extended: String?,
)
