/*
 * Persists the signed-in user as JSON in SharedPreferences and caches the decoded User in memory
 * under one lock. The first read loads and caches the user, while writes and clearing update prefs
 * and the cache together. The selected profile id has its own key and is handled outside the lock.
 */
package se.tv4.tv4play.api.storage.impl.user

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import timber.log.Timber

class UserStoreImpl(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : UserStore {

    private val lock = Object()
    private var cachedUser: User? = null

    override var user: User
        get() = try {
            synchronized(lock) {
                cachedUser ?: run {
                    val serializedUser = prefs.getString(USER, null)
                    // A missing or empty value becomes User.EMPTY, which is cached like any loaded
                    // user.
                    val user = if (serializedUser == null || serializedUser.isEmpty()) {
                        null
                    } else {
                        gson.fromJson(serializedUser, JsonUser::class.java)
                    }
                    (user?.let { toUser(it) } ?: User.EMPTY).also {
                        cachedUser = it
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "Failed loading persisted user")
            User.EMPTY
        }
        set(value) {
        synchronized(lock) {
            val json = gson.toJson(toJsonUser(value))
            prefs.edit().putString(USER, json).apply()
            // apply() writes asynchronously, so setting the cache at once lets reads see the new
            // value before the disk write ends.
            cachedUser = value
        }
    }

    override val session: Session
        get() = user.session

    override var currentProfileId: String?
        get() = prefs.getString(AUTOMATIC_SELECT_PROFILE_ID, null)
        set(value) {
            // Android treats putString with null as removing the key, so assigning null clears the
            // stored id.
            prefs.edit()
                .putString(AUTOMATIC_SELECT_PROFILE_ID, value)
                .apply()
        }

    override fun clearUser() {
        synchronized(lock) {
            prefs.edit().remove(USER).apply()
            // Caching EMPTY rather than null stops the next read from consulting prefs.
            cachedUser = User.EMPTY
        }
    }

    companion object {
        private const val USER: String = "se.tv4.tv4play.shared_preferences.user"
        private const val AUTOMATIC_SELECT_PROFILE_ID: String = "se.tv4.tv4play.shared_preferences.automatic_select_profile_id"
    }
}
