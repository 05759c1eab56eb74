/*
 * Restarts the app by starting its own launch activity as a new task, then ending the current
 * process.
 */
package se.tv4.tv4play.ui.tv.fallback

import android.content.Intent

class AppRestarter(private val activity: TvFallbackActivity): () -> Unit {
  override fun invoke() {
    val packageManager =
      activity.packageManager

    // Throws if the package declares no launch intent.
    val intent =
      packageManager
        .getLaunchIntentForPackage(activity.packageName)!!

    val restartIntent =
      Intent.makeRestartActivityTask(intent.component)

    restartIntent.setPackage(activity.packageName)

    activity.startActivity(restartIntent)

    Runtime.getRuntime().exit(0)
  }
}
