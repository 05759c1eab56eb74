/*
 * Carries an offset and a limit for requesting one page, without validation.
 */
package se.tv4.tv4play.domain.model.content.pagination

data class PaginationInput(val offset: Int, val limit: Int)
