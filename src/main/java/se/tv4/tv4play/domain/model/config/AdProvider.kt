/*
 * Three ad providers; a when over them can be exhaustive.
 */
package se.tv4.tv4play.domain.model.config

enum class AdProvider {
    FREEWHEEL,
    PULSE,
    TEST
}
