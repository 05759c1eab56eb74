/*
 * Runs one of several unrelated tasks, chosen by size, against the wrapped object and returns its
 * result. Case 0 advances a stored alarm id counter, and case 2 loads a JSON config file while
 * holding the client's lock. The other cases return what a library call on the object yields.
 */
package androidx.work.impl.utils

import androidx.work.impl.model.Preference
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.npaw.balancer.providers.P2pProvider
import com.npaw.media3.exoplayer.`Media3ExoPlayerAdapter$initJoinTimer$1`
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

// size selects which task runs on the wrapped object.
class UtilityCallable(val lambda: Any, val size: Int) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        return when (this.size) {
            // Returns the stored value before advancing it, with no upper bound. A missing key
            // gives 0, and after Int.MAX_VALUE the stored value wraps to 0.
            0 -> {
                val idGenerator = this.lambda as IdGenerator
                val workDatabase = idGenerator.a
                val storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id")
                val intValue = storedId?.toInt() ?: 0
                workDatabase.preferenceDao().insertPreference(Preference("next_alarm_manager_id", (if (intValue == Int.MAX_VALUE) 0 else intValue + 1).toLong()))
                intValue
            }
            // Returns whatever c yields for the fixed string.
            1 -> (this.lambda as RemoteConfigComponent).c("firebase")
            2 -> {
                val configStorageClient = this.lambda as ConfigStorageClient
                // Locking the client keeps this read from running at the same time as other code
                // that synchronizes on the same client.
                synchronized(configStorageClient) {
                    var container: ConfigContainer? = null
                    var stream: FileInputStream? = null
                    try {
                        // The file is read as available bytes in one read call, decoded as UTF-8
                        // and parsed into a JSONObject, which ConfigContainer.a then converts.
                        stream = configStorageClient.a.openFileInput(configStorageClient.b)
                        val available = stream.available()
                        val bytes = ByteArray(available)
                        stream.read(bytes, 0, available)
                        container = ConfigContainer.a(JSONObject(String(bytes, Charsets.UTF_8)))
                    } catch (e: JSONException) {
                        // a missing or malformed file yields no container
                    } catch (e: FileNotFoundException) {
                    } finally {
                        // The stream is closed on every path. Any other IOException from opening,
                        // reading or closing is not caught and leaves call through its @Throws
                        // declaration.
                        stream?.close()
                    }
                    container
                }
            }
            // Case 3 and all higher or negative values return whatever a static helper produces
            // from the cast object.
            3 -> P2pProvider.a(this.lambda as ResponseBody)
            else -> `Media3ExoPlayerAdapter$initJoinTimer$1`.a(this.lambda as `Media3ExoPlayerAdapter$initJoinTimer$1`)
        }
    }
}
