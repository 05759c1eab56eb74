/*
 * Length in whole seconds, plus a short display string prepared in advance.
 */
package se.tv4.tv4play.domain.model.content.misc

data class Duration(
    val seconds: Int,
    val readableShort: String,
)
