/*
 * Declares a contract for any model that carries a Pagination value.
 */
package se.tv4.tv4play.domain.model.content.pagination

interface Paginated {
    val pagination: Pagination
}
