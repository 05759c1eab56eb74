/*
 * Previews TvEndScreenRecommendedTitles for the TV platform, using sampleRecommendedPrograms with
 * the Boolean set to false and empty callbacks.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.endscreen.sampleRecommendedPrograms

@Preview
@Composable
private fun TvEndScreenRecommendedTitlesContent() {
    // Arguments are positional; the second lambda ignores both of its parameters.
    TvEndScreenRecommendedTitles(
        TargetPlatform.TV,
        sampleRecommendedPrograms,
        false,
        {},
        { _, _ -> },
        {},
    )
}
