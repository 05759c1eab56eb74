/*
 * Holds one shared composable lambda that draws the placeholder banner drawable as an Image with
 * an empty content description.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.tv4.tv4playtab.R

@Suppress("ktlint:standard:function-naming")
object OfflineImageLambdaOne {
    val instance: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.placeholder_banner), contentDescription = "")
    }
}
