/*
 * Routes two callbacks by kind. Kind 0 takes a FallbackPageState and renders its prepared page as
 * themed FallbackPage content. Any other kind takes a clicked FallbackPageRowItem and opens the
 * player with that item's encoder URI. The rendered page gets a kind-1 instance as its click
 * handler, which links the two paths.
 */
package se.tv4.tv4play.ui.tv.fallback

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import se.tv4.tv4play.domain.model.content.fallback.FallbackPageRowItem
import se.tv4.tv4play.domain.model.content.fallback.containsSomethingToShow
import se.tv4.tv4play.domain.model.content.fallback.prepareForRendering

class FallbackActivityListener(private val activity: TvFallbackActivity, private val kind: Int): (Any?) -> Unit {
  override fun invoke(argument: Any?) {
    when (kind) {
      0 -> {
        // A null state or page makes pageForRendering null, so the previously set content stays.
        val value = argument as FallbackPageState?

        val pageForRendering =
          value?.page?.prepareForRendering()

        if (pageForRendering != null && pageForRendering.containsSomethingToShow()) {
          // Each call sets new content in the same composition, so remembered list state and the
          // initial-focus effect carry over to every new page.
          activity.setContent {
            MaterialTheme {
              activity.FallbackPage(
                page = pageForRendering,
                showHeader = value.showAllClear,
                onItemClick = FallbackActivityListener(activity, 1),
              )
            }
          }
        }
      }
      else -> {
        val row = argument as FallbackPageRowItem

        val uri = row.encoder

        // Items without an encoder value do nothing when clicked.
        if (uri != null) {
          val intent = Intent(activity, TvFallbackPlayerActivity::class.java)

          intent.putExtra(TvFallbackPlayerActivity.VIDEO_URI, uri)

          activity.startActivity(intent)
        }
      }
    }
  }
}
