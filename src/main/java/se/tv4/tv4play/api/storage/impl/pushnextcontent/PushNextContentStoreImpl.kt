/*
 * Keeps a list of Clip objects as one JSON string in SharedPreferences. Setting serializes the
 * whole list and overwrites the old one, reading parses it back as an array, and clearing stores
 * an empty list instead of removing the key.
 */
package se.tv4.tv4play.api.storage.impl.pushnextcontent

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import se.tv4.tv4play.api.storage.PushNextContentStore
import se.tv4.tv4play.domain.model.content.clip.Clip
import timber.log.Timber

class PushNextContentStoreImpl(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : PushNextContentStore {

    override fun getPushNextContent(): List<Clip> {
        return try {
            val clipList = prefs.getString(CACHED_PUSH_NEXT_ASSETS, "")
            (gson.fromJson(clipList, Array<Clip>::class.java) ?: emptyArray())
                .toList()
        } catch (e: JsonParseException) {
            Timber.e(e, "Failed to parse clipList")
            emptyList()
        }
    }

    override fun clearPushNextContent() {
        setPushNextContent(emptyList())
    }

    override fun setPushNextContent(items: List<Clip>) {
        prefs.edit().putString(CACHED_PUSH_NEXT_ASSETS, gson.toJson(items)).apply()
    }

    companion object {
        private const val CACHED_PUSH_NEXT_ASSETS = "cached-push-next-assets"
    }
}
