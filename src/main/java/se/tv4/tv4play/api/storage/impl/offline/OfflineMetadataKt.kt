/*
 * Declares an empty class with no members, state or behaviour.
 */
package se.tv4.tv4play.api.storage.impl.offline

class OfflineMetadataKt
