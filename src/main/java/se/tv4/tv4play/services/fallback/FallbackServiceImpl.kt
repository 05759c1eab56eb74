package se.tv4.tv4play.services.fallback

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.BufferedReader
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import se.tv4.tv4play.domain.model.content.fallback.FallbackPage
import timber.log.Timber

/**
 * Implementation of [FallbackService] that fetches fallback page configuration from a remote server,
 * with a fallback to reading a bundled JSON file from the assets folder if the network request
 * or the parsing of its response fails.
 */
class FallbackServiceImpl(private val context: Context, private val gson: Gson) : FallbackService {
  /**
   * Blocking call; it must run off the main thread, as fetchFallbackPage does with Dispatchers.IO.
   */
  private fun fetchFallbackConfig(): String {
    val client =
      OkHttpClient.Builder()
        .connectTimeout(15000, TimeUnit.MILLISECONDS)
        .readTimeout(15000, TimeUnit.MILLISECONDS)
        .build()
    val request = Request.Builder().url("https://fallback.streaming.example/config.json").get().build()
    val response = client.newCall(request).execute()
    if (!response.isSuccessful) {
      response.close()
      throw IOException("HTTP request failed with response code: ${response.code}")
    }
    // Non-2xx and missing bodies become IOException so the caller falls back to the bundled page.
    return response.body?.string() ?: throw IOException("Response body is null")
  }

  private fun loadBundledFallbackPage(networkException: String?): FallbackPage {
    Timber.tag("FallbackServiceImpl").d(
      "Using bundled fallback.json because we got this error when fetching from remote: " +
        networkException,
    )
    val json =
      context.assets.open("fallback.json").bufferedReader().use(BufferedReader::readText)
    return gson.fromJson(json, FallbackPage::class.java)
  }

  override suspend fun fetchFallbackPage(): FallbackPage {
    var configJSONFromServer = ""
    return withContext(Dispatchers.IO) {
      try {
        // Calling fetchFallbackConfig() will throw IOException on network failure.
        configJSONFromServer = fetchFallbackConfig()
        gson.fromJson(configJSONFromServer, FallbackPage::class.java)
      } catch (e: IOException) {
        loadBundledFallbackPage(e.message)
      } catch (e: JsonSyntaxException) {
        loadBundledFallbackPage(e.message)
      }
    }
  }
}
