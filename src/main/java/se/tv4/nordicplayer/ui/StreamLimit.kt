/*
 * Walks the user through a short chain of modal dialogs built from a list of streaming locations:
 * a card describing one location with sign-out and retry buttons, then a sign-out confirmation,
 * then a prompt to log in again or go to the start page. One remembered state value in the flow
 * decides which dialog is composed. Each button first runs the caller's lambda and then moves that
 * state, and the None state ends the flow by composing nothing. Both dialog shells share one
 * layout: a dark Material theme with the caller's font, a white surface, a column of texts, and up
 * to two full-width buttons. Their focus links keep D-pad focus between those buttons, and on TV
 * the top button takes focus once. The location card has a stacked layout and a single-row TV
 * layout.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.AlertDialog
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.video.StreamingLocation

/**
 * Owns the flow's state and turns each button callback into a state change. No branch ever leaves
 * None, so once the flow reaches None it stays empty until this composable leaves the composition
 * and is added again, which starts over at Location.
 */
@Composable
fun StreamLimitFlow(
    uiType: UiType,
    fontFamily: FontFamily,
    streamingLocations: List<StreamingLocation>,
    dismiss: () -> Unit,
    toStartPage: () -> Unit,
    login: () -> Unit,
    logout: () -> Unit
) {
    // remember keeps the step across recompositions, so a state change redraws the next dialog
    // instead of restarting at Location; starting at Location means the first composition shows
    // the location card whenever the list has an entry.
    var state by remember { mutableStateOf(StreamLimitFlowState.Location) }

    when (state) {
        // Terminal step: nothing is drawn, so whichever dialog was shown disappears on the next
        // recomposition.
        StreamLimitFlowState.None -> {

        }

        StreamLimitFlowState.Location -> {
            // Only the first streaming location is shown.
            val location = streamingLocations.firstOrNull()

            // With an empty list the flow jumps straight to None during composition, and the
            // caller's dismiss is never called in that case.
            if (location == null) {
                state = StreamLimitFlowState.None
            } else {
                // The dismiss passed here serves both the back or outside-click request and the
                // "try again" button; the caller's dismiss runs before the flow ends. The logout
                // passed here does not call the caller's logout; it only advances to the
                // confirmation step.
                StreamLimitLocationsDialog(
                    uiType = uiType,
                    fontFamily = fontFamily,
                    streamingLocation = location,
                    dismiss = {
                        dismiss()
                        state = StreamLimitFlowState.None
                    },
                    logout = { state = StreamLimitFlowState.Logout }
                )
            }
        }

        // Confirmation step: the dismiss request is ignored, so back presses and outside clicks
        // leave the dialog on screen and the user must pick a button. Only the primary button
        // calls the caller's logout, after which the flow moves to LoginAgain; the secondary
        // button calls the caller's dismiss and ends the flow.
        StreamLimitFlowState.Logout -> {
            StreamLimitGeneralDialog(
                uiType = uiType,
                fontFamily = fontFamily,
                title = stringResource(R.string.buy_modal_title),
                message = stringResource(R.string.modal_content_signout),
                primaryButtonText = stringResource(R.string.signout_button),
                secondaryButtonText = stringResource(R.string.modal_button_cancel),
                dismiss = { /* No op. */ },
                primaryButtonClick = {
                    logout()
                    state = StreamLimitFlowState.LoginAgain
                },
                secondaryButtonClick = {
                    dismiss()
                    state = StreamLimitFlowState.None
                },
            )
        }

        // After sign-out both buttons end the flow, the primary one through the caller's login and
        // the secondary one through toStartPage; the caller's dismiss is not called on this step.
        StreamLimitFlowState.LoginAgain -> {
            StreamLimitGeneralDialog(
                uiType = uiType,
                fontFamily = fontFamily,
                title = stringResource(R.string.logged_out_message),
                message = stringResource(R.string.signed_in_message),
                primaryButtonText = stringResource(R.string.restart_error_button),
                secondaryButtonText = stringResource(R.string.startpage),
                dismiss = { /* No op. */ },
                primaryButtonClick = {
                    login()
                    state = StreamLimitFlowState.None
                },
                secondaryButtonClick = {
                    toStartPage()
                    state = StreamLimitFlowState.None
                },
            )
        }
    }
}

/**
 * A dialog with a title, an optional message, a primary button and an optional secondary button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StreamLimitGeneralDialog(
    uiType: UiType,
    fontFamily: FontFamily,
    title: String,
    message: String?,
    primaryButtonText: String,
    secondaryButtonText: String?,
    dismiss: () -> Unit,
    primaryButtonClick: () -> Unit,
    secondaryButtonClick: () -> Unit
) {
    // The theme wraps the whole dialog so its texts take the typography built from the caller's
    // font, while the surface below still overrides the background to white.
    MaterialTheme(
        colorScheme = darkColorScheme(),
        typography = createTypography(fontFamily),
    ) {
        // The properties let back and outside clicks raise a dismiss request, but the dialog
        // closes only if that callback makes the caller stop composing it; a no-op dismiss keeps
        // it open.
        AlertDialog(
            onDismissRequest = {
                dismiss()
            },
            modifier = Modifier
                .fillMaxWidth(),
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = true
            )
        ) {
            Surface(
                color = Color.White
            ) {
                // Both requesters are remembered so the focus links and the TV focus request below
                // refer to the same instances across recompositions; the secondary one is created
                // even when no secondary button is drawn.
                val primaryBtnFocusRequester = remember { FocusRequester() }
                val secondaryBtnFocusRequester = remember { FocusRequester() }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(
                            top = 8.dp,
                            bottom = 20.dp
                        ),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    // A null message drops the body text together with its 18dp bottom gap, so the
                    // primary button sits right under the title.
                    if (message != null) {
                        Text(
                            text = message,
                            modifier = Modifier.padding(
                                bottom = 18.dp
                            ),
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    // Pointing up at itself keeps D-pad focus on the top button instead of letting
                    // it move out of the dialog; down goes to the second button.
                    FocusableFilledTextButton(
                        onClick = primaryButtonClick,
                        modifier = Modifier
                            .focusRequester(focusRequester = primaryBtnFocusRequester)
                            .focusProperties {
                                up = primaryBtnFocusRequester
                                down = secondaryBtnFocusRequester
                            }
                            .fillMaxWidth()
                    ) {
                        Text(
                            text = primaryButtonText,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }

                    // A null label removes the second button, and secondaryButtonClick can then
                    // never be invoked.
                    if (secondaryButtonText != null) {
                        FocusableFilledTextButton(
                            onClick = secondaryButtonClick,
                            modifier = Modifier
                                .focusRequester(focusRequester = secondaryBtnFocusRequester)
                                .focusProperties {
                                    // Down points at itself, so the bottom button is the end of
                                    // the focus chain; up returns to the primary button.
                                    down = secondaryBtnFocusRequester
                                    up = primaryBtnFocusRequester
                                }
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = secondaryButtonText,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }
                }

                // The constant key makes the effect run once when the dialog enters the
                // composition, not on every recomposition, giving a D-pad user a starting focus;
                // touch layouts get no initial focus.
                if (uiType == UiType.TV) {
                    LaunchedEffect(null) { primaryBtnFocusRequester.requestFocus() }
                }
            }
        }
    }
}


/**
 * Same shell and focus wiring as the general dialog, but with fixed texts and the location card
 * inserted between the explanation and the buttons; the top button reports sign-out and the bottom
 * one reports dismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StreamLimitLocationsDialog(
    uiType: UiType,
    fontFamily: FontFamily,
    streamingLocation: StreamingLocation,
    dismiss: () -> Unit,
    logout: () -> Unit
) {
    MaterialTheme(
        colorScheme = darkColorScheme(),
        typography = createTypography(fontFamily),
    ) {
        AlertDialog(
            onDismissRequest = {
                dismiss()
            },
            modifier = Modifier
                .fillMaxWidth(),
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = true
            )
        ) {
            Surface(
                color = Color.White
            ) {
                val primaryBtnFocusRequester = remember { FocusRequester() }
                val secondaryBtnFocusRequester = remember { FocusRequester() }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.already_watching_message),
                        modifier = Modifier.padding(
                            top = 8.dp,
                            bottom = 20.dp
                        ),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    Text(
                        text = stringResource(id = R.string.signed_in_message),
                        modifier = Modifier.padding(
                            start = 0.dp,
                            end = 0.dp,
                            bottom = 18.dp
                        ),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Text(
                        text = stringResource(id = R.string.stream_locations_message),
                        modifier = Modifier.padding(
                            start = 24.dp,
                            top = 20.dp,
                            end = 24.dp,
                            bottom = 8.dp
                        ),
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // The Int overload of RoundedCornerShape takes a percentage of the card's
                    // shorter side, so a card 60dp tall gets corners of 24dp radius.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        shape = RoundedCornerShape(40),
                        color = colorResource(id = R.color.spaceBarLive)
                    ) {
                        // TV gets the single-row layout; every other UI type gets the stacked one.
                        if (uiType == UiType.TV) {
                            LocationInfoTv(locationInfo = streamingLocation)
                        } else {
                            LocationInfo(locationInfo = streamingLocation)
                        }
                    }

                    // The 20dp top padding spaces this button away from the location card above
                    // it.
                    FocusableFilledTextButton(
                        onClick = { logout() },
                        modifier = Modifier
                            .focusRequester(focusRequester = primaryBtnFocusRequester)
                            .focusProperties {
                                up = primaryBtnFocusRequester
                                down = secondaryBtnFocusRequester
                            }
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.signout_button),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }

                    // In the flow this button's dismiss both reports to the caller and ends the
                    // flow, the same path as a back press.
                    FocusableFilledTextButton(
                        onClick = { dismiss() },
                        modifier = Modifier
                            .focusRequester(focusRequester = secondaryBtnFocusRequester)
                            .focusProperties {
                                down = secondaryBtnFocusRequester
                                up = primaryBtnFocusRequester
                            }
                            .fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(R.string.try_again),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }

                // Runs once on entering the composition, so focus starts on the sign-out button
                // rather than on the retry button.
                if (uiType == UiType.TV) {
                    LaunchedEffect(null) { primaryBtnFocusRequester.requestFocus() }
                }
            }
        }
    }
}


/**
 * Stacked card: the location line on top and, below it, a short divider and the faded video title,
 * all centred within 80% of the card's width.
 */
@Composable
internal fun LocationInfo(locationInfo: StreamingLocation) {
    Column(
        modifier = Modifier.fillMaxWidth(0.8f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            // Location and device are joined when the location has text, e.g. "Malmö, Android";
            // otherwise the device is used alone, and a null device prints as "null".
            val infoHelper =
                if (locationInfo.locationName.isNullOrEmpty()) locationInfo.deviceName.toString() else "${locationInfo.locationName}, ${locationInfo.deviceName}"

            // The location line is shown only when the location is non-null, so a null location
            // hides even the device. An empty location still shows the line with the device alone.
            if (locationInfo.locationName != null) {
                Text(
                    text = infoHelper,
                    modifier = Modifier.padding(
                        top = 10.dp,
                        bottom = 10.dp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // The short divider and the faded title are drawn only together, so a location without a
        // title shows just the location line.
        if (locationInfo.videoTitle != null) {
            // A 50dp wide, 1dp thick grey rule at 70% opacity separates the location line from the
            // title.
            Divider(
                modifier = Modifier
                    .alpha(0.7f)
                    .width(50.dp),
                thickness = 1.dp,
                color = Color.Gray
            )
            // The title wraps to at most three lines and is cut with an ellipsis after that; 70%
            // opacity fades it against the location line.
            Text(
                text = locationInfo.videoTitle,
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        top = 8.dp,
                        end = 10.dp,
                        bottom = 10.dp
                    )
                    .alpha(0.7f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Row layout for TV: the location line, a short vertical rule and the title sit side by side, with
 * the same visibility rules as the stacked card, so a card with only a title starts with the rule.
 */
@Composable
internal fun LocationInfoTv(locationInfo: StreamingLocation) {
    Column(
        modifier = Modifier.fillMaxWidth(0.8f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same rule as the stacked layout: the device alone when the location is null or empty,
            // "location, device" otherwise.
            val infoHelper =
                if (locationInfo.locationName.isNullOrEmpty()) locationInfo.deviceName.toString() else "${locationInfo.locationName}, ${locationInfo.deviceName}"

            // As in the stacked card, a null location hides the whole line, device included, while
            // an empty one still shows the device alone.
            if (locationInfo.locationName != null) {
                Text(
                    text = infoHelper,
                    modifier = Modifier.padding(
                        top = 10.dp,
                        bottom = 10.dp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            if (locationInfo.videoTitle != null) {
                // A 20dp tall rule with 20dp on each side; that padding is the only gap between
                // the location line and the title.
                VerticalDivider(
                    modifier = Modifier
                        .alpha(0.7f)
                        .padding(start = 20.dp, end = 20.dp)
                        .height(20.dp),
                    thickness = 1.dp,
                    color = Color.Gray
                )
                // The title has no start padding because the divider's end padding already spaces
                // it; it may still wrap to three lines, which makes the row taller than the rule.
                Text(
                    text = locationInfo.videoTitle,
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                            end = 10.dp,
                            bottom = 10.dp
                        ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
