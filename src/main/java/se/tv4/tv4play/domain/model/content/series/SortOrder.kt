/*
 * Two sort directions: ascending (ASC) or descending (DESC).
 */
package se.tv4.tv4play.domain.model.content.series

enum class SortOrder {
    ASC, DESC
}
