/*
 * Holds reusable composable content as vals inside nested objects, one object per player screen
 * area. Most entries are RowScope lambdas, so they can be passed as the content slot of a
 * Row-based button. Each one resolves its strings and drawables from R when it composes, so text
 * follows the current locale. The remaining entries are previews that call player composables with
 * fixed sample inputs and no-op callbacks. Because each val sits on an object, it is created once
 * and the same lambda reference is passed on every recomposition.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.video.Video

object ComposableSingletons {

    object LanguageKt {
        /**
         * Draws only the forward-button drawable, with a null content description, so
         * accessibility services get no label from this image.
         */
        val languageImageLambda: @Composable RowScope.() -> Unit = {
            Image(painterResource(R.drawable.ic_forward_button), null)
        }

        /**
         * The icon is always drawn and the label is optional. LocalUiType is read inside the
         * lambda, so the result depends on the UiType provided at the place where the lambda is
         * composed, not where it is declared.
         */
        val languageButtonLambda: @Composable RowScope.() -> Unit = {
            Icon(painterResource(R.drawable.ic_language), null)
            // The label is only shown on TV
            if (LocalUiType.current == UiType.TV)
                Text(
                    text = stringResource(R.string.player_selector_audio_title),
                    modifier = Modifier.padding(start = 8.dp),
                    style = MaterialTheme.typography.labelMedium
                )
        }

        /**
         * Takes no arguments and delegates the whole preview to LanguageSelectorPreviewPortrait.
         */
        val languageButtonPreview: @Composable () -> Unit = {
            LanguageSelectorPreviewPortrait()
        }
    }

    object MetadataKt {
        /**
         * Program window and limit are passed as ready-formatted strings, so MetadataChannel shows
         * them as text without parsing them. The last argument is passed positionally as null.
         */
        val metadataChannelPreview: @Composable () -> Unit = {
            Column {
                MetadataChannel(
                    logoUrl = "https://picsum.photos/200/300",
                    channelLabel = "Sjuan",
                    title = "Yellowstone",
                    description = "Summer, laughter and open-hearted conversations. It's time again for Ren\u00e9e Nyberg to invite a bunch of exciting guests to her archipelago pier!",
                    programWindow = "21:00",
                    programLimit = "22:00",
                    null
                )
            }
        }

        /**
         * Only four Video fields are set here, so any other constructor parameters keep their
         * defaults.
         */
        val metadataPreview: @Composable () -> Unit = {
            Column {
                Metadata(
                    video = Video(
                        assetId = "asset-id",
                        title = "Program title",
                        description = "Summer, laughter and open-hearted conversations. It's time again for Ren\u00e9e Nyberg to invite a bunch of exciting guests to her archipelago pier!",
                        duration = 500.0
                    )
                )
            }
        }
    }

    object LiveKt {
        /**
         * The text comes first and its end padding puts 8dp between the label and the trailing
         * arrow icon.
         */
        val liveTextLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.player_live_action),
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.labelMedium
            )
            Icon(painterResource(R.drawable.ic_arrow_forward), null)
        }

        /**
         * The order is the mirror of liveTextLambda. The icon leads and the text's start padding
         * gives the same 8dp gap.
         */
        val liveButtonLambda: @Composable RowScope.() -> Unit = {
            Icon(painterResource(R.drawable.ic_live_insert_button), null)
            Text(
                text = stringResource(R.string.player_live_title),
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.labelMedium
            )
        }

        /**
         * Only onClick is supplied, so every other ClickButton parameter takes its default.
         */
        val liveButtonPreview: @Composable () -> Unit = {
            ClickButton(
                onClick = {}
            )
        }

        /**
         * liveToggleOn and liveToggleOff pin isSelected to a constant. Because the click handler
         * is empty, clicking in a preview never changes the state shown.
         */
        val liveToggleOn: @Composable () -> Unit = {
            ToggleButton(
                isSelected = true,
                onClick = {}
            )
        }

        val liveToggleOff: @Composable () -> Unit = {
            ToggleButton(
                isSelected = false,
                onClick = {}
            )
        }
    }

    object NextContentKt {
        /**
         * The label has 8dp padding on every side, which spaces it from the thumbnail and from the
         * row edges.
         */
        val nextContentImageLambda: @Composable RowScope.() -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_thumbnail),
                contentDescription = null
            )
            Text(
                text = stringResource(id = R.string.next_content_image_description),
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.labelLarge
            )
        }

        /**
         * The Row with fillMaxWidth takes all the width its parent Row leaves it and centres the
         * text vertically within that space.
         */
        val nextContentTextLambda: @Composable RowScope.() -> Unit = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(id = R.string.next_content_text_description),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }

    object ControlsKt {
        /**
         * Uses the same forward-button drawable as languageImageLambda, also without a content
         * description.
         */
        val textButtonImageLambda: @Composable RowScope.() -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_forward_button),
                contentDescription = null
            )
        }
    }

    object TimeBarKt {
        /**
         * createUiTestPlayer is called directly rather than remembered, so each time this lambda
         * composes it builds a new player. This preview and timeBarScrubPreview pass identical
         * arguments.
         */
        val timeBarPreview2: @Composable () -> Unit = {
            Timebar(
                createUiTestPlayer(),
                false,
                scrubEvents = {},
                onClick = {}
            )
        }

        val timeBarScrubPreview: @Composable () -> Unit = {
            Timebar(
                createUiTestPlayer(),
                false,
                scrubEvents = {},
                onClick = {}
            )
        }
    }

    object ErrorKt {
        /**
         * Shows the default error string only. Any specific error text must come from elsewhere.
         */
        val errorTextLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.player_error_default),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    object StreamRestrictionsKt {
        /**
         * Passes the authorization-limit message with type set to null, so
         * StreamRestrictionMessage is previewed without a type.
         */
        val streamRestrictionAuthz: @Composable () -> Unit = {
            StreamRestrictionMessage(
                message = stringResource(id = R.string.stream_limit_errors_authz),
                type = null
            )
        }
    }

    object PlayerViewKt {
        /**
         * Shows the pause call-to-action drawable with no content description.
         */
        val ctaIconLambda: @Composable RowScope.() -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_cta_pause_button),
                contentDescription = null
            )
        }

        /**
         * The text and the arrow are styled and spaced the same way as in ctaButtonLambda. The
         * only difference is that this text is explicitly set to labelLarge.
         */
        val ctaStyledTextLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.player_cta_pause),
                style = MaterialTheme.typography.labelLarge
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp)
            )
        }

        /**
         * No style is given to the Text, so it uses the text style provided by the surrounding
         * button or theme.
         */
        val ctaButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.player_cta_pause)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    }

    object ComponentsKt {
        /**
         * The "Button" literal is hard-coded rather than read from resources, so it is not
         * localised.
         */
        val buttonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = "Button",
                style = MaterialTheme.typography.labelMedium
            )
        }

        /**
         * buttonLambda is passed as the icon slot. It is referenced inside this lambda body, so it
         * is read when the preview runs, after the object has finished initialising.
         */
        val labelButton: @Composable () -> Unit = {
            FocusableFilledTextButton(
                onClick = {},
                icon = buttonLambda
            )
        }
    }

    object StreamStartCountdownKt {
        /**
         * Draws the stream start countdown drawable as an Icon with a null content description.
         */
        val countdownIconLambda: @Composable RowScope.() -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_player_stream_start_countdown),
                contentDescription = null
            )
        }
    }

    object InteractionKt {
        /**
         * The BoxScope receiver makes this the content of a Box. The Column fills the whole box
         * and centres its child both vertically and horizontally.
         */
        val interactionPreview: @Composable BoxScope.() -> Unit = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Content here"
                )
            }
        }
    }

    object StreamLimitKt {
        /**
         * Shows the stream-limit title in labelLarge, the same style streamLimitMessageLambda uses
         * for the device-limit text below it.
         */
        val streamLimitTextLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.stream_limit_title),
                style = MaterialTheme.typography.labelLarge
            )
        }

        /**
         * Shows the device-limit message. It is kept as a separate lambda from the title so each
         * can fill its own slot.
         */
        val streamLimitMessageLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.stream_limit_device_limit),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
