/*
 * Builds the Compose dialogs and bottom sheets used around offline downloads, the content filter
 * and license renewal, all from shared building blocks. Resource-based entry points resolve string
 * ids and pass them to the string-based dialogs, and `popupDialog` draws its buttons through
 * `dialogButton`. Bottom sheets wrap content composables that draw action rows with
 * `bottomSheetButton`. Each dialog shows only the optional parts whose label or callback is
 * non-null. None of them keeps its own open/closed flag, so callers must remove them from
 * composition, usually from inside the callbacks they pass in.
 */
package se.tv4.tv4play.ui.common.dialogs

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.time.LocalDateTime
import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.mobile.offline.dpResource

object ComposableDialogs {
    /**
     * Pairs a download action with the offline item it acts on, so both can travel together as one
     * value.
     */
    data class PopupDialogData(
        val downloadAction: DownloadAction,
        val offlinePlayable: OfflineItem.OfflinePlayable,
    )

    /**
     * Holds the already formatted text lines for the offline bottom sheet.
     * `offlineBottomSheetContent` skips any field that is an empty string, so an empty value hides
     * that line rather than leaving a gap.
     */
    data class OfflineBottomSheetMetaData(
        val title: String,
        val subTitle: String,
        val details: String,
        val description: String,
    )

    /**
     * Shows the child-content filter in a modal sheet with dark containers. The sheet only reports
     * dismissal through `onDismissRequest`, so the caller decides when it disappears.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun filterBottomSheet(
        onlyChildContentState: Boolean,
        onDismissRequest: () -> Unit,
        onFilterChanged: (Boolean) -> Unit,
    ) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            containerColor = colorResource(id = R.color.dark_gray),
            contentColor = colorResource(id = R.color.dark_gray),
        ) {
            filterOptions(
                onlyChildContentState = onlyChildContentState,
                onFilterChanged = onFilterChanged,
            )
        }
    }

    /**
     * Draws two mutually exclusive radio rows, "all" and "kids only", and reports each choice as a
     * Boolean where true means kids only.
     */
    @Composable
    fun filterOptions(
        onlyChildContentState: Boolean,
        onFilterChanged: (Boolean) -> Unit,
    ) {
        // Seeded from the parameter only on first composition, then kept locally. A tap updates
        // the checked row at once without waiting for the caller to pass a new value. A later
        // change to `onlyChildContentState` alone does not move the selection.
        var onlyChildContentStateInternal by remember { mutableStateOf(onlyChildContentState) }
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .clip(RoundedCornerShape(20.dp)),
        ) {
            Text(
                modifier =
                    Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                text = stringResource(id = R.string.preferences_show),
                color = Color.White,
                fontSize = dpResource(R.dimen.text_size_filter_title),
            )
            Spacer(modifier = Modifier.height(14.dp))
            Column {
                // Both rows ignore the Boolean passed to `onClick` and write a fixed value.
                // Tapping the row that is already selected therefore sets the same value again and
                // calls `onFilterChanged` again.
                radioButtonRow(
                    labelRes = R.string.preferences_show_all,
                    selected = !onlyChildContentStateInternal,
                    onClick = {
                        onlyChildContentStateInternal = false
                        onFilterChanged(false)
                    },
                )
                radioButtonRow(
                    labelRes = R.string.preferences_show_kids_only,
                    selected = onlyChildContentStateInternal,
                    onClick = {
                        onlyChildContentStateInternal = true
                        onFilterChanged(true)
                    },
                )
            }
        }
    }

    /**
     * Renders one labelled radio option where the whole row is tappable. Both the row and the
     * radio call `onClick` with the current `selected` value, which is the state before the tap,
     * not the new one.
     */
    @Composable
    fun radioButtonRow(
        @StringRes labelRes: Int,
        selected: Boolean,
        onClick: (Boolean) -> Unit,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable { onClick(selected) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Only `enabled = true` is used here, so the disabled colours never show. They are
            // filled in because the `RadioButtonColors` constructor requires them.
            RadioButton(
                selected = selected,
                onClick = { onClick(selected) },
                enabled = true,
                colors =
                    RadioButtonColors(
                        selectedColor = Color.White,
                        unselectedColor = Color.LightGray,
                        disabledSelectedColor = Color.White,
                        disabledUnselectedColor = Color.White,
                    ),
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(id = labelRes),
                color = Color.White,
                fontSize = dpResource(R.dimen.text_size_filter_option),
            )
        }
    }

    /**
     * Builds the offline error popup on top of `popupDialog`. The top button retries, and the
     * bottom button either opens the offline screen or just closes. `dismissible` controls both
     * back press and outside tap, and defaults to a dialog that those gestures cannot close.
     */
    @Composable
    fun offlineErrorDialog(
        context: Context,
        offlineActivityLauncher: ActivityResultLauncher<Context>,
        onRetry: () -> Unit,
        onClose: () -> Unit,
        onOpenSettings: (() -> Unit)? = {},
        showAction: Boolean,
        dismissible: Boolean = false,
    ) {
        val title = stringResource(id = R.string.offline_dialog_title_error)
        val message = stringResource(id = R.string.offline_dialog_text_error)
        val confirmLabel = stringResource(id = R.string.offline_dialog_retry_button)
        val dismissLabel = stringResource(id = R.string.offline_dialog_close_button)
        val properties =
            DialogProperties(
                dismissOnBackPress = dismissible,
                dismissOnClickOutside = dismissible,
            )
        // Only offered when the caller asks for the extra action
        val onOpenOffline: (() -> Unit)? =
            if (showAction) {
                {
                    offlineActivityLauncher.launch(context)
                    onClose()
                }
            } else {
                null
            }

        // `middleButtonLabel` and `onMiddleButtonPressed` are null here, so `popupDialog` draws
        // exactly two buttons.
        popupDialog(
            title = title,
            message = message,
            properties = properties,
            topButtonLabel = confirmLabel,
            middleButtonLabel = null,
            bottomButtonLabel = dismissLabel,
            onTopButtonPressed = {
                onRetry()
                onClose()
            },
            onMiddleButtonPressed = null,
            onBottomButtonPressed = onOpenOffline ?: onClose,
            onDismissRequest = { onOpenSettings?.invoke() },
        )
    }

    /**
     * Draws a checkbox with its label. Tapping anywhere on the row sends the negated `checked`,
     * while the box itself sends the value the `Checkbox` computes.
     */
    @Suppress("LongParameterList")
    @Composable
    fun checkboxRow(
        label: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        Row(
            modifier =
                Modifier.clickable { onCheckedChange(!checked) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors =
                    CheckboxDefaults.colors(
                        checkedColor = Color.Gray,
                        uncheckedColor = Color.Gray,
                    ),
            )
            Text(
                text = label,
                color = colorResource(R.color.grey),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // The spacer sits outside the `Row`, so it adds 8 dp of vertical space below the row in
        // the caller's `Column`.
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * Shows a popup with an optional title, message, checkbox and secondary button, and passes the
     * checkbox state to whichever button is pressed.
     */
    @Suppress("LongParameterList")
    @Composable
    fun popupCheckBoxDialog(
        title: String?,
        message: String?,
        checkboxLabel: String?,
        initialChecked: Boolean,
        confirmLabel: String?,
        secondaryLabel: String?,
        onTopButtonPressed: (isChecked: Boolean) -> Unit,
        onDismiss: ((Boolean) -> Unit)?,
    ) {
        // The empty dismiss handler means back press and outside taps do nothing. The dialog
        // leaves the screen only when the caller stops composing it, for example from a button
        // callback.
        Dialog(onDismissRequest = { }) {
            // Remembered inside the dialog content, starting at `initialChecked`, so toggling the
            // checkbox survives recomposition while the dialog stays shown.
            var checkedState by remember { mutableStateOf(initialChecked) }
            Column(modifier = Modifier.background(Color.White).padding(16.dp)) {
                if (title != null) {
                    Text(text = title)
                }
                if (message != null) {
                    Text(text = message)
                }
                if (checkboxLabel != null) {
                    checkboxRow(label = checkboxLabel, checked = checkedState) {
                        checkedState = it
                    }
                }
                // The confirm button is always drawn. A null `confirmLabel` gives a button with
                // empty text rather than hiding it.
                Button(onClick = { onTopButtonPressed(checkedState) }) {
                    Text(text = confirmLabel.orEmpty())
                }
                if (secondaryLabel != null) {
                    // The secondary button appears whenever `secondaryLabel` is non-null. If
                    // `onDismiss` is null, tapping it does nothing.
                    Button(onClick = { onDismiss?.invoke(checkedState) }) {
                        Text(text = secondaryLabel)
                    }
                }
            }
        }
    }

    /**
     * Resource-based wrapper with a fixed title and OK label, and the checkbox always starting
     * unchecked. A null message, checkbox or secondary id drops that element from the dialog.
     */
    @Composable
    fun popupCheckBoxDialogFromResources(
        @StringRes messageRes: Int?,
        @StringRes checkboxRes: Int?,
        @StringRes secondaryRes: Int?,
        onTopButtonPressed: (Boolean) -> Unit,
        onDismiss: ((Boolean) -> Unit)?,
    ) {
        val title = stringResource(id = R.string.offline_move_dialog_title)
        val message = messageRes?.let { stringResource(id = it) }
        val checkboxLabel = checkboxRes?.let { stringResource(id = it) }
        val confirmLabel = stringResource(id = R.string.offline_dialog_ok_button)
        val secondaryLabel = secondaryRes?.let { stringResource(id = it) }

        popupCheckBoxDialog(
            title = title,
            message = message,
            checkboxLabel = checkboxLabel,
            initialChecked = false,
            confirmLabel = confirmLabel,
            secondaryLabel = secondaryLabel,
            onTopButtonPressed = onTopButtonPressed,
            onDismiss = onDismiss,
        )
    }

    /**
     * Resolves nullable string ids and forwards them to `popupDialog` with default dialog
     * properties and no dismiss callback, so dismiss gestures run the empty default.
     */
    @Suppress("LongParameterList")
    @Composable
    fun popupDialogFromResources(
        @StringRes titleRes: Int?,
        @StringRes messageRes: Int? = null,
        @StringRes topButtonRes: Int?,
        @StringRes middleButtonRes: Int? = null,
        @StringRes bottomButtonRes: Int?,
        onTopButtonPressed: () -> Unit,
        onMiddleButtonPressed: (() -> Unit)? = null,
        onBottomButtonPressed: (() -> Unit)?,
    ) {
        val title = titleRes?.let { stringResource(id = it) }
        val message = messageRes?.let { stringResource(id = it) }
        // A null `topButtonRes` still yields a top button, just with empty text, because
        // `popupDialog` always draws it.
        val topButtonLabel = topButtonRes?.let { stringResource(id = it) } ?: ""
        // A middle label without `onMiddleButtonPressed` is never shown. The same applies to the
        // bottom label, since `popupDialog` chooses buttons by their callbacks.
        val middleButtonLabel = middleButtonRes?.let { stringResource(id = it) }
        val bottomButtonLabel = bottomButtonRes?.let { stringResource(id = it) }

        popupDialog(
            title = title,
            message = message,
            properties = DialogProperties(),
            topButtonLabel = topButtonLabel,
            middleButtonLabel = middleButtonLabel,
            bottomButtonLabel = bottomButtonLabel,
            onTopButtonPressed = onTopButtonPressed,
            onMiddleButtonPressed = onMiddleButtonPressed,
            onBottomButtonPressed = onBottomButtonPressed,
        )
    }

    /**
     * Draws a white column holding a title and message, each only when non-null, then one to three
     * full-width buttons stacked top to bottom.
     */
    @Suppress("LongParameterList")
    @Composable
    fun popupDialog(
        title: String?,
        message: String?,
        properties: DialogProperties = DialogProperties(),
        topButtonLabel: String?,
        middleButtonLabel: String? = null,
        bottomButtonLabel: String?,
        onTopButtonPressed: () -> Unit,
        onMiddleButtonPressed: (() -> Unit)? = null,
        onBottomButtonPressed: (() -> Unit)?,
        onDismissRequest: () -> Unit = {},
    ) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            Column(modifier = Modifier.background(Color.White).padding(16.dp)) {
                // `Color.Unspecified` leaves the text colour to the `Text` defaults, the same as
                // passing no style colour at all.
                if (title != null) {
                    Text(
                        text = title,
                        style = TextStyle(color = Color.Unspecified),
                    )
                }
                if (message != null) {
                    Text(
                        text = message,
                        style = TextStyle(color = Color.Unspecified),
                    )
                }
                // The top button is unconditional and uses a lighter background than the other
                // two, which marks it as the primary choice.
                dialogButton(
                    label = topButtonLabel.orEmpty(),
                    backgroundColor = Color.LightGray,
                    onClick = onTopButtonPressed,
                )
                // Whether the middle or bottom button appears depends on its callback, not its
                // label. A callback with a null label gives a blank button, and a label with a
                // null callback shows nothing.
                if (onMiddleButtonPressed != null) {
                    dialogButton(
                        label = middleButtonLabel.orEmpty(),
                        backgroundColor = Color.DarkGray,
                        onClick = onMiddleButtonPressed,
                    )
                }
                if (onBottomButtonPressed != null) {
                    dialogButton(
                        label = bottomButtonLabel.orEmpty(),
                        backgroundColor = Color.DarkGray,
                        onClick = onBottomButtonPressed,
                    )
                }
            }
        }
    }

    /**
     * A full-width button filled with the given colour.
     */
    @Composable
    fun dialogButton(
        label: String,
        backgroundColor: Color,
        onClick: () -> Unit,
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        ) {
            Text(
                text = label,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
    }

    /**
     * Turns an `OfflinePlayable` into display lines and shows them in a dark modal sheet. Each
     * null action callback hides its button.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun downloadBottomSheet(
        offlinePlayable: OfflineItem.OfflinePlayable,
        onDismissRequest: () -> Unit,
        onDownload: (() -> Unit)? = null,
        onRemove: (() -> Unit)? = null,
        onPause: (() -> Unit)?,
        onCancel: (() -> Unit)? = null,
    ) {
        var title = offlinePlayable.title
        val subTitle = offlinePlayable.programTitle
        // When an item has no title, the program title is used instead. The next line then finds
        // the two equal and blanks the secondary line, so the name is not shown twice. For
        // example, an empty title with program title "Show" gives title "Show" and no secondary
        // line.
        if (title.isEmpty()) title = subTitle
        val description = if (subTitle == title) "" else subTitle
        // The time is read once per composition, so the expired marker reflects when the sheet was
        // last composed and does not update while it stays open.
        val now = LocalDateTime.now()
        val isExpired = if (offlinePlayable.playableTo.isBefore(now)) " • " + stringResource(id = R.string.offline_card_is_expired) else ""
        // Integer division by one million gives whole decimal megabytes, truncated. For example,
        // 1_234_567_890 bytes shows as 1234 MB, and anything under 1_000_000 bytes shows as 0 MB.
        val videoSize = offlinePlayable.sizeInBytes / 1_000_000
        // Produces "<size> MB • <duration>", with " • " and the expired text appended only when
        // `playableTo` is before now.
        val details = "$videoSize MB • ${offlinePlayable.durationReadable}$isExpired"

        // The `subTitle` slot receives the de-duplicated program title. The `description` slot
        // receives the item's own description text.
        val data =
            OfflineBottomSheetMetaData(
                title = title,
                subTitle = description,
                details = details,
                description = offlinePlayable.description,
            )
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            containerColor = colorResource(id = R.color.dark_gray),
            contentColor = colorResource(id = R.color.dark_gray),
        ) {
            offlineBottomSheetContent(
                data = data,
                onDownload = onDownload,
                onRemove = onRemove,
                onPause = onPause,
                onCancel = onCancel,
            )
        }
    }

    /**
     * Lays out the text lines, a divider, and then the action buttons in a fixed order: cancel,
     * pause, download, remove. Each button is drawn only when its callback is non-null, so callers
     * choose the actions by which lambdas they pass.
     */
    @Suppress("LongParameterList")
    @Composable
    fun offlineBottomSheetContent(
        data: OfflineBottomSheetMetaData,
        onDownload: (() -> Unit)?,
        onRemove: (() -> Unit)? = null,
        onPause: (() -> Unit)?,
        onCancel: (() -> Unit)? = null,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            if (data.title.isNotEmpty()) {
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                    text = data.title,
                    style = MaterialTheme.typography.bodyLarge.copy(color = Color.White),
                )
            }
            if (data.subTitle.isNotEmpty()) {
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                    text = data.subTitle,
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
                )
            }
            // The details and description lines are drawn at 70% opacity so they read as secondary
            // to the title and subtitle.
            if (data.details.isNotEmpty()) {
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp)
                            .alpha(0.7f),
                    text = data.details,
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
                )
            }
            if (data.description.isNotEmpty()) {
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp)
                            .alpha(0.7f),
                    text = data.description,
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
                )
            }
            HorizontalDivider(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                thickness = 1.dp,
                color = Color.Gray,
            )
            if (onCancel != null) {
                bottomSheetButton(
                    R.drawable.ic_download_cancelled,
                    R.string.offline_download_cancel,
                    onCancel,
                )
            }
            if (onPause != null) {
                bottomSheetButton(
                    R.drawable.ic_download_cancel,
                    R.string.offline_download_pause,
                    onPause,
                )
            }
            if (onDownload != null) {
                bottomSheetButton(
                    R.drawable.ic_download_start,
                    R.string.offline_download_start,
                    onDownload,
                )
            }
            if (onRemove != null) {
                bottomSheetButton(
                    R.drawable.ic_offline_transfer,
                    R.string.offline_download_remove,
                    onRemove,
                )
            }
        }
    }

    /**
     * A full-width transparent button pairing an icon with a label. The icon has no content
     * description, so accessibility services announce only the label text.
     */
    @Composable
    fun bottomSheetButton(
        @DrawableRes iconRes: Int,
        @StringRes labelRes: Int,
        onClick: () -> Unit,
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(start = 16.dp),
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
            )
            Text(
                text = stringResource(labelRes),
            )
        }
    }

    /**
     * Grey centred body text, followed by an 8 dp spacer that takes effect in a vertical parent.
     */
    @Composable
    fun bodyText(text: String) {
        Text(
            text = text,
            color = colorResource(R.color.grey),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * White centred text one typography step larger than `bodyText`, with the same trailing
     * spacer.
     */
    @Composable
    fun secondaryText(text: String) {
        Text(
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * Offers to renew a license or remove the content, with both buttons always shown. Neither
     * button calls `onDismissRequest`, so closing the sheet after an action is the caller's job
     * inside `onReloadLicense` or `onRemoveContent`.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renewLicenseBottomSheet(
        onDismissRequest: () -> Unit,
        onReloadLicense: () -> Unit,
        onRemoveContent: () -> Unit,
    ) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            containerColor = colorResource(id = R.color.dark_gray),
            contentColor = colorResource(id = R.color.dark_gray),
        ) {
            Column() {
                bottomSheetButton(
                    R.drawable.ic_renew_license,
                    R.string.license_dialog_button_renew,
                    onReloadLicense,
                )
                bottomSheetButton(
                    R.drawable.ic_offline_icon_downloads,
                    R.string.license_dialog_button_remove,
                    onRemoveContent,
                )
            }
        }
    }
}
