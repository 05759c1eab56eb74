/*
 * Declares an empty type that OfflineLicenseStorageImpl implements for its license store.
 */
package se.tv4.nordicplayer.service.offline.storage

interface OfflineLicenseStorage
