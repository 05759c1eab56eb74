package se.tv4.tv4play.api.storage

import se.tv4.tv4play.domain.model.content.clip.Clip

/**
 * Interface for storing push content.
 *
 * This interface provides methods to manage push content, such as getting, clearing, and setting push content IDs.
 */
interface PushNextContentStore {
    /**
     * Gets the list of push content IDs.
     *
     * @return A list of push content IDs.
     */
    fun getPushNextContent(): List<Clip>

    /**
     * Clears the push content IDs.
     */
    fun clearPushNextContent()

    /**
     * Sets the list of push next clips.
     *
     * @param items The push next clips to store.
     */
    fun setPushNextContent(items: List<Clip>)
}
