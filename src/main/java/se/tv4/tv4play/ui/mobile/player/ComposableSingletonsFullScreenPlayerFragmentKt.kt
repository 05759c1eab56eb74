package se.tv4.tv4play.ui.mobile.player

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

// Content of the focusable button that leaves fullscreen
val exitFullscreenButtonContent: @Composable RowScope.() -> Unit = {
    Icon(painterResource(R.drawable.ic_fullscreen_close), contentDescription = null)
    Text(
        text = stringResource(id = R.string.player_exit_fullscreen),
        modifier = Modifier.padding(start = 8.dp),
        style = MaterialTheme.typography.labelMedium,
    )
}

// Content of the focusable episodes button
val episodesFocusableButtonContent: @Composable RowScope.() -> Unit = {
    Icon(painterResource(R.drawable.ic_list_view_d), contentDescription = null)
    Text(
        text = stringResource(id = R.string.player_overlay_episodes),
        modifier = Modifier.padding(start = 8.dp),
        style = MaterialTheme.typography.labelMedium,
    )
}
