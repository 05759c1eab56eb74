/*
 * Renders the failure state of search as a centred message above a retry button, with 12 dp
 * between them.
 */
package se.tv4.tv4play.ui.mobile.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.tv4.tv4playtab.R

/**
 * Shown in the search screen's compose view when a search fails; the button runs tryAgainClick.
 */
@Composable
fun ErrorUi(tryAgainClick: () -> Unit, padding: PaddingValues) {
    // The caller's padding is applied first, then 16 dp of the error's own inset inside it.
    Column(
        modifier = Modifier.fillMaxWidth().padding(padding).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = stringResource(R.string.search_error_message), color = Color.White)
        // The button holds no state of its own; each tap calls tryAgainClick, so retrying is left
        // to the caller.
        Button(onClick = tryAgainClick) {
            Text(text = stringResource(R.string.search_try_again))
        }
    }
}
