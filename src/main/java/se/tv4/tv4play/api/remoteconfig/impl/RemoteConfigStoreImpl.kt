/*
 * Saves a RemoteConfig to SharedPreferences as a Gson JSON string through a StringProperty
 * delegate, and getConfig parses it back, giving null while that string is null. A separate
 * IntegerProperty, created with -1, holds the version under its own key, independent of the saved
 * config.
 */
package se.tv4.tv4play.api.remoteconfig.impl

import android.content.SharedPreferences
import com.google.gson.Gson
import se.tv4.tv4play.api.remoteconfig.RemoteConfigStore
import se.tv4.tv4play.api.storage.impl.properties.IntegerProperty
import se.tv4.tv4play.api.storage.impl.properties.StringProperty
import se.tv4.tv4play.domain.model.config.RemoteConfig

class RemoteConfigStoreImpl(
    prefs: SharedPreferences
) : RemoteConfigStore {

    private val gson = Gson()

    private var configString: String? by StringProperty(prefs, KEY_REMOTE_CONFIG, null)
    /**
     * Gson rebuilds the object reflectively, so RemoteConfig's field names form the stored format.
     */
    override fun getConfig(): RemoteConfig? =
        configString?.let { gson.fromJson(it, RemoteConfig::class.java) }

    override fun saveConfig(remoteConfig: RemoteConfig) {
        configString = gson.toJson(remoteConfig)
    }

    private var versionCodeAtLastLoad: Int by IntegerProperty(prefs, KEY_VERSION_CODE_AT_LAST_CONFIG_LOAD, -1)
    override var version: Int
        get() = versionCodeAtLastLoad
        set(value) { versionCodeAtLastLoad = value }

    companion object {
        private const val KEY_VERSION_CODE_AT_LAST_CONFIG_LOAD = "KEY_VERSION_CODE_AT_LAST_CONFIG_LOAD"
        private const val KEY_REMOTE_CONFIG = "KEY_REMOTE_CONFIG"
    }
}
