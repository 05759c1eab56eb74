/*
 * Loads remote config through the Firebase Remote Config SDK and publishes each mapped result in a
 * StateFlow. The init block registers a real-time listener that activates pushed values and
 * republishes them. loadConfig applies settings and defaults, then fetches and activates, and
 * resumes its caller with the mapped config or a FirebaseApiException. Both paths write the same
 * configState, which stays null until one succeeds, so observers see whichever finished last.
 */
package se.tv4.tv4play.api.remoteconfig.impl

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.tv4play.R
import se.tv4.tv4play.api.remoteconfig.RemoteConfigApi
import se.tv4.tv4play.api.util.FirebaseApiException
import se.tv4.tv4play.domain.model.config.RemoteConfig
import timber.log.Timber

class FirebaseRemoteConfigApi(private val mapper: RemoteConfigMapper) : RemoteConfigApi {

    private val configState: MutableStateFlow<RemoteConfig?> = MutableStateFlow(null)
    val config: StateFlow<RemoteConfig?> = configState

    init {
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val listener = object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Activation must finish before mapping, or the mapper would read the values that
                // were active before the update.
                remoteConfig.activate().addOnCompleteListener {
                    configState.value = mapper.map(remoteConfig)
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.e(error, "Remote config error")
            }
        }
        remoteConfig.addOnConfigUpdateListener(listener)
    }

    suspend fun loadConfig(forceFetch: Boolean): RemoteConfig = suspendCoroutine { continuation ->
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = remoteConfigSettings {
            // Zero bypasses the fetch cache; otherwise a fetch within 14400 seconds (four hours)
            // of the last one reuses cached values.
            minimumFetchIntervalInSeconds = if (forceFetch) 0L else 14400L
            fetchTimeoutInSeconds = 15
        }

        // continueWithTask runs each step even when the one before it failed, so only the result
        // of fetchAndActivate decides success here.
        remoteConfig.setConfigSettingsAsync(configSettings)
            .continueWithTask {
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            }
            .continueWithTask {
                remoteConfig.fetchAndActivate()
            }
            .addOnCompleteListener { task ->
                try {
                    // Exceptions thrown by the mapper are caught below as well and reach the
                    // caller wrapped in FirebaseApiException.
                    if (task.isSuccessful) {
                        val log = mapper.map(remoteConfig)
                        Timber.d("Loaded firebase remote config $log")
                        configState.value = log
                        continuation.resume(log)
                    } else {
                        throw task.exception ?: Exception("Unknown cause")
                    }
                } catch (e: Exception) {
                    continuation.resumeWithException(FirebaseApiException("Failed loading firebase remote config", e))
                }
            }
    }
}
