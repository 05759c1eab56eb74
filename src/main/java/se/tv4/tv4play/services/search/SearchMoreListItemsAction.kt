/*
 * A marker interface with no members, implemented by each load-more search action.
 */
package se.tv4.tv4play.services.search

interface SearchMoreListItemsAction
