package se.tv4.tv4play.ui.tv.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.R

/**
 * The row contents of the player's four overlay buttons, in button order. Each is an icon followed
 * by its label, 8 dp to its right.
 */
object ComposableSingletonsTvPlayerActivity {
    @JvmField
    val channelsButtonContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_tv_player_channels), null)
        Text(stringResource(R.string.tv_player_button_channels), Modifier.padding(start = 8.dp), style = MaterialTheme.typography.labelMedium)
    }

    @JvmField
    val votingButtonContent: @Composable RowScope.() -> Unit = {
        // Uses the same painter resource as votingTestButtonContent, but the label comes from a string resource.
        Icon(painterResource(R.drawable.ic_tv_player_voting), null)
        Text(stringResource(R.string.tv_player_button_voting), Modifier.padding(start = 8.dp), style = MaterialTheme.typography.labelMedium)
    }

    @JvmField
    val votingTestButtonContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_tv_player_voting), null)
        Text("Voting test", Modifier.padding(start = 8.dp), style = MaterialTheme.typography.labelMedium)
    }

    @JvmField
    val episodesButtonContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_tv_player_episodes), null)
        Text(stringResource(R.string.tv_player_button_episodes), Modifier.padding(start = 8.dp), style = MaterialTheme.typography.labelMedium)
    }
}
