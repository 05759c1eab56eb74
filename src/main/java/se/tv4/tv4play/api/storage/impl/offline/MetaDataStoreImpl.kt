/*
 * Reads and writes offline download metadata through the Room DAO. It fills in a missing user or
 * profile from the current UserStore state. fetchMetadata turns OfflineFetchParams into one of six
 * DAO queries. The choice depends on whether a program id is set, whether all profiles of the user
 * are wanted, and whether only child content is wanted. The remaining methods pass straight
 * through to the DAO, keyed by asset id alone or by asset, user and profile together.
 */
package se.tv4.tv4play.api.storage.impl.offline

import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.AppDatabase
import se.tv4.tv4play.domain.model.content.offline.OfflineItem

class MetaDataStoreImpl (
    database: AppDatabase,
    private val userStore: UserStore
) : MetadataStore {

    /**
     * The DAO is taken from the database once, at construction.
     */
    private val metadataDao: OfflineMetadataDao = database.getOfflineMetadataDao()

    override fun getImageUrls(): List<String> {
        val list = metadataDao.getAll()
        // Each row contributes three URLs, and distinct keeps the first occurrence. Rows (p, a, x)
        // and (p, b, x) give [p, a, x, b]. Blank fields are kept as entries.
        return list.flatMap { listOf(it.programImage, it.imageUrl, it.profileImage) }.distinct()
    }

    override fun insertMetadata(offlineMetadata: OfflineMetadata) {
        metadataDao.insert(offlineMetadata)
    }

    override fun getByAssetId(assetId: String): List<OfflineMetadata> {
        return metadataDao.getByAsset(assetId)
    }

    override fun fetchMetadata(params: OfflineFetchParams?): List<OfflineMetadata> {
       // With no params, the result covers the current user's current profile, which is the same
       // as the final else branch.
       return if (params == null) {
           metadataDao.getByProfile(
               userId = getUserId(),
               profileId = getProfileId()
           )
       } else {

            val profileId = params.profileId
            val userId = params.userId
            val childContent = params.childContent

            // Program queries use the ids from params when present and fall back to the current
            // user and profile only where those are null. assetId is never used by fetchMetadata.
            if (params.programId != null && childContent) {
                metadataDao.getChildContentByProgram(
                    programId = params.programId,
                    userId = userId ?: getUserId(),
                    profileId = profileId ?: getProfileId()
                )
            } else if (params.programId != null && !childContent) {
                metadataDao.getByProgram(
                    programId = params.programId,
                    userId = userId ?: getUserId(),
                    profileId = profileId ?: getProfileId()
                )
            // Without a program id the current user and profile are always used
            } else if (params.includeAllUserProfiles && childContent) {
                metadataDao.getChildContentByUser(getUserId())
            } else if (params.includeAllUserProfiles && !childContent) {
                metadataDao.getByUser(getUserId())
            } else if (!params.includeAllUserProfiles && childContent) {
                metadataDao.getChildContentByProfile(
                    userId = getUserId(),
                    profileId = getProfileId()
                )
            } else {
                metadataDao.getByProfile(
                    userId = getUserId(),
                    profileId = getProfileId()
                )
            }
       }
    }

    override fun updateProgress(offlinePlayable: OfflineItem.OfflinePlayable) {
        // The update targets the row matching the playable's asset, user and profile, which is the
        // entity's full key.
        metadataDao.updateProgress(
            offlineProgress = offlinePlayable.progressMs,
            assetId = offlinePlayable.assetId,
            userId = offlinePlayable.userId,
            profileId = offlinePlayable.profileId
        )
    }

    override fun getAll(): List<OfflineMetadata> {
        return metadataDao.getAll()
    }

    override fun hasMetadataForUser(userId: String): Boolean {
        // The method reports true as soon as at least one row exists for that user id.
        return metadataDao.countByUser(userId) > 0
    }

    override fun deleteMetadata(offlineMetadata: OfflineMetadata) {
        metadataDao.delete(offlineMetadata)
    }

    override fun findMetadata(offlineFetchParams: OfflineFetchParams): OfflineMetadata? {
        // Null or empty values for any of the three key parts return null without querying.
        if (offlineFetchParams.assetId.isNullOrEmpty() ||
            offlineFetchParams.userId.isNullOrEmpty() ||
            offlineFetchParams.profileId.isNullOrEmpty()) return null

        return metadataDao.getByAssetForProfile(
            id = offlineFetchParams.assetId,
            userId =  offlineFetchParams.userId,
            profileId = offlineFetchParams.profileId
        )
    }

    /**
     * Unlike findMetadata, the playable's ids are passed through with no blank check.
     */
    override fun findMetadataForPlayable(offlinePlayable: OfflineItem.OfflinePlayable): OfflineMetadata? {
        return metadataDao.getByAssetForProfile(
            id = offlinePlayable.assetId,
            userId =  offlinePlayable.userId,
            profileId = offlinePlayable.profileId
        )
    }

    /**
     * Without a session profile, the empty string is used. This matches the entity's default
     * profileId.
     */
    private fun getProfileId() =
        userStore.session.profileId ?: ""

    /**
     * Every query that has no explicit user id gets it from here.
     */
    private fun getUserId() =
        userStore.user.requireUserId()

    override fun remove(assetId: String){
        // All rows for the asset are removed, across every user and profile.
        metadataDao.deleteByAsset(assetId)
    }
}
