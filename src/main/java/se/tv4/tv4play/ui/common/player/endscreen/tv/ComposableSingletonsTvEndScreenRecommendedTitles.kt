/*
 * Holds one stored composable lambda that draws an 8 dp circular dot, colored from one of two
 * color resources depending on the Boolean the caller passes.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.R

object ComposableSingletonsTvEndScreenRecommendedTitles {
  /**
   * Kept as a val in an object so the same lambda instance is reused; true selects focusColor,
   * false selects noFocusColor.
   */
  val recommendedTitlesLambda: @Composable (Boolean) -> Unit =
      { focused: Boolean ->
          val focusColor = colorResource(R.color.tv_player_end_screen_option_focus)
          val noFocusColor = colorResource(R.color.tv_player_end_screen_option_no_focus)
          Box(
              Modifier
                  .size(8.dp)
                  .background(
                      if (focused) focusColor
                      else noFocusColor,
                      CircleShape,
                  )
          )
      }
}
