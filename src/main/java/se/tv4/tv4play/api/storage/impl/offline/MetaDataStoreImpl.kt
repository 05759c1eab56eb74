package se.tv4.tv4play.api.storage.impl.offline

import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.AppDatabase
import se.tv4.tv4play.domain.model.content.offline.OfflineItem

class MetaDataStoreImpl (
    database: AppDatabase,
    private val userStore: UserStore
) : MetadataStore {

    /**
     * Every query below goes through this DAO from the shared database.
     */
    private val metadataDao: OfflineMetadataDao = database.getOfflineMetadataDao()

    override fun getImageUrls(): List<String> {
        val list = metadataDao.getAll()
        // Takes three image fields per row and keeps each URL once. For example, two rows sharing
        // a program image give 5 URLs instead of 6. Empty default strings can appear once in the
        // result.
        val images = list.flatMap { listOf(it.programImage, it.imageUrl, it.profileImage) }.distinct()
        return images
    }

    override fun insertMetadata(offlineMetadata: OfflineMetadata) {
        metadataDao.insert(offlineMetadata)
    }

    override fun getByAssetId(assetId: String): List<OfflineMetadata> {
        return metadataDao.findByAssetId(assetId)
    }

    override fun fetchMetadata(params: OfflineFetchParams?): List<OfflineMetadata> {
       // Null params means the current user's active profile.
       return if (params == null) {
           metadataDao.findByAssetAndStatus(
               userId = getUserId(),
               profileId = getProfileId()
           )
       } else {

            val profileId = params.profileId
            val userId = params.userId
            val childContent = params.childContent

            // A program id takes precedence over includeAllUserProfiles. Only these two branches
            // honour an explicit userId or profileId; all other branches use the current user.
            if (params.programId != null && childContent) {
                metadataDao.findByAssetAndLanguages(
                    assetId = params.programId,
                    userId = userId ?: getUserId(),
                    profileId = profileId ?: getProfileId()
                )
            } else if (params.programId != null && !childContent) {
                metadataDao.findByAssetProfileAndType(
                    assetId = params.programId,
                    userId = userId ?: getUserId(),
                    profileId = profileId ?: getProfileId()
                )
            // Without a program id the current user and profile are always used
            } else if (params.includeAllUserProfiles && childContent) {
                // Includes every profile of the current user, so no profile id is passed.
                metadataDao.findByStatus(getUserId())
            } else if (params.includeAllUserProfiles && !childContent) {
                metadataDao.findByUserId(getUserId())
            } else if (!params.includeAllUserProfiles && childContent) {
                metadataDao.findByAssetAndProfile(
                    userId = getUserId(),
                    profileId = getProfileId()
                )
            } else {
                metadataDao.findByAssetAndStatus(
                    userId = getUserId(),
                    profileId = getProfileId()
                )
            }
       }
    }

    override fun updateProgress(offlinePlayable: OfflineItem.OfflinePlayable) {
        metadataDao.updateSize(
            progressMs = offlinePlayable.progressMs,
            assetId = offlinePlayable.assetId,
            userId = offlinePlayable.userId,
            profileId = offlinePlayable.profileId
        )
    }

    override fun getAll(): List<OfflineMetadata> {
        return metadataDao.getAll()
    }

    override fun hasMetadataForUser(userId: String): Boolean {
        return metadataDao.countByAssetId(userId) > 0
    }

    override fun deleteMetadata(offlineMetadata: OfflineMetadata) {
        metadataDao.updateMetadata(offlineMetadata)
    }

    /**
     * Returns null without querying when any of the three keys is null or empty. All three are
     * needed to identify a single row.
     */
    override fun findMetadata(offlineFetchParams: OfflineFetchParams): OfflineMetadata? {
        if (offlineFetchParams.assetId.isNullOrEmpty() ||
            offlineFetchParams.userId.isNullOrEmpty() ||
            offlineFetchParams.profileId.isNullOrEmpty()) return null

        return metadataDao.findOne(
            assetId = offlineFetchParams.assetId,
            userId =  offlineFetchParams.userId,
            profileId = offlineFetchParams.profileId
        )
    }

    override fun findMetadataForPlayable(offlinePlayable: OfflineItem.OfflinePlayable): OfflineMetadata? {
        // Uses the playable's own user and profile, not the current session.
        return metadataDao.findOne(
            assetId = offlinePlayable.assetId,
            userId =  offlinePlayable.userId,
            profileId = offlinePlayable.profileId
        )
    }

    /**
     * Falls back to an empty string when the session has no id. Queries then match rows stored
     * with the empty default profileId.
     */
    private fun getProfileId() =
        userStore.getSession().id ?: ""

    private fun getUserId() =
        userStore.getUser().requireUserId()

    override fun remove(assetId: String){
        metadataDao.deleteByAssetId(assetId)
    }
}
