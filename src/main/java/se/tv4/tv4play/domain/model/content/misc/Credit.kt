/*
 * Credit entry that holds only a name.
 */
package se.tv4.tv4play.domain.model.content.misc

data class Credit(
    val name: String,
)
