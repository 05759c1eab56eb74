/*
 * Declares the offline metadata operations that MetaDataStoreImpl backs with Room. These cover
 * listing image URLs, inserting, deleting, updating progress, and looking rows up by asset,
 * program, user or profile.
 */
package se.tv4.tv4play.api.storage.impl.offline

import se.tv4.tv4play.domain.model.content.offline.OfflineItem

interface MetadataStore {
    fun getImageUrls(): List<String>
    fun insertMetadata(offlineMetadata: OfflineMetadata)
    fun getByAssetId(assetId: String): List<OfflineMetadata>
    /**
     * Calling this without arguments selects the current user's current profile.
     */
    fun fetchMetadata(params: OfflineFetchParams? = null): List<OfflineMetadata>
    fun updateProgress(offlinePlayable: OfflineItem.OfflinePlayable)
    fun getAll(): List<OfflineMetadata>
    fun hasMetadataForUser(userId: String): Boolean
    fun deleteMetadata(offlineMetadata: OfflineMetadata)
    fun findMetadata(offlineFetchParams: OfflineFetchParams): OfflineMetadata?
    fun findMetadataForPlayable(offlinePlayable: OfflineItem.OfflinePlayable): OfflineMetadata?
    fun remove(assetId: String)
}
