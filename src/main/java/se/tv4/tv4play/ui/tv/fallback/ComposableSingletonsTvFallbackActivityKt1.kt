/*
 * Row-scoped composable body that draws nothing, only skipping to its group end when the changed
 * flags allow and the composer is skipping.
 */
package se.tv4.tv4play.ui.tv.fallback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

internal object ComposableSingletonsTvFallbackActivityKt1: (RowScope, Composer, Int) -> Unit {
  override fun invoke(
    scope: RowScope,
    composer: Composer,
    changed: Int
  ) {
    if (changed and 0x51 == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }
}
