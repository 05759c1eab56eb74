/*
 * Holds the composable content for the episodes text button as a RowScope lambda. It is a padded
 * row that vertically centers a list icon beside a bold white label, ready to be passed as a
 * button's content.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.R

// Content of the episodes text button
val episodesButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so the text beside it carries the button's meaning.
        Image(painterResource(R.drawable.ic_list_view), contentDescription = null)
        // Start padding of 8 dp keeps the label apart from the icon.
        Text(
            text = stringResource(id = R.string.player_overlay_episodes),
            modifier = Modifier.padding(start = 8.dp),
            color = Color.White,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.Bold,
        )
    }
}
