/*
 * Common adapter item type; its id alone drives list diffing.
 */
package se.tv4.tv4play.ui.tv.lists.asset.model

interface TV4AssetListItem {
    val id: String
}
