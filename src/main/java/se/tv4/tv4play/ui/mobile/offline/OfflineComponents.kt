/*
 * Compose building blocks for the offline downloads screen: a thumbnail with a progress bar, a
 * swipe-to-delete backdrop, a bridge to a View-based download button, a status row, a header, a
 * toolbar, a page background and a profile avatar. Each composable takes its data as parameters
 * and passes user actions back out through callbacks such as dispatcher, onClick and onBackClick.
 * The composables share no state with one another. Colors, drawables and strings come from app
 * resources, and the thumbnail reads the device platform and orientation from LocalContext.
 */
package se.tv4.tv4play.ui.mobile.offline

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import java.util.Locale
import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.ui.common.offline.ProgramHeader
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.util.device.getTargetPlatform
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction

/**
 * Shows a 16:9 image whose width is a fraction of the parent, chosen by platform and orientation.
 * It overlays a progress bar only when progress is non-null and non-zero, so an item at 0f looks
 * the same as one with no progress.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OfflineThumbnail(
  source: String,
  progress: Float? = null,
  modifier: Modifier = Modifier,
) {
  val context = LocalContext.current
  val target = context.getTargetPlatform()
  val isLandscape =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
  // The fraction is of the parent's max width. A phone in portrait takes 0.45, tablet and TV in
  // portrait take 0.3, and every platform in landscape takes 0.2.
  val width =
    when (target) {
      TargetPlatform.PHONE -> if (isLandscape) 0.2f else 0.45f
      TargetPlatform.TABLET,
      TargetPlatform.TV -> if (isLandscape) 0.2f else 0.3f
    }

  // Modifier order matters here. fillMaxWidth fixes the width first, and aspectRatio then derives
  // the height from it, so 320dp wide gives 180dp tall. clip rounds the corners of both the image
  // and the progress bar drawn inside.
  Box(
    modifier =
      modifier
        .fillMaxWidth(width)
        .clip(RoundedCornerShape(10.dp))
        .aspectRatio(16 / 9f),
    contentAlignment = Alignment.TopStart,
  ) {
    GlideImage(
      model = source,
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
    )
    if (progress != null && progress != 0f) {
      // Progress is passed as a lambda, as this Material3 overload requires. The empty
      // drawStopIndicator draws nothing at the end of the track.
      LinearProgressIndicator(
        progress = { progress },
        modifier =
          Modifier
            .padding(8.dp)
            .align(Alignment.BottomCenter),
        color = colorResource(R.color.primary_color_1),
        trackColor = colorResource(R.color.offline_progress_stroke),
        drawStopIndicator = {},
      )
    }
  }
}

/**
 * Paints the area revealed behind a row while it is swiped. Color only appears while currentValue
 * is EndToStart. In any other value, both the background and the icon tint are Transparent,
 * whatever the progress.
 */
@Composable
fun SwipeToDeleteBackground(
  modifier: Modifier,
  dismissState: SwipeToDismissBoxState,
) {
  val backgroundColor =
    if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) {
      // The background alpha is progress divided by 0.5, so it reaches full black at half of the
      // swipe progress. For example, progress 0.25 gives alpha 0.5. Past 0.5 the value is clamped
      // to 1, the way the icon alpha is.
      Color.Black.copy(
        (dismissState.progress / 0.5f).coerceIn(0f, 1f),
      )
    } else {
      Color.Transparent
    }
  // The tint is Transparent outside EndToStart, so the icon stays invisible even when
  // colorModifier is above zero.
  val trashColor =
    if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) {
      Color.White
    } else {
      Color.Transparent
    }

  // Icon alpha grows faster than the swipe and saturates early. Progress 0.4 gives 0.7, and alpha
  // reaches 1 at about 0.57.
  val colorModifier = (dismissState.progress * 1.75f).coerceIn(0f, 1f)

  Column(
    modifier =
      modifier
        .fillMaxSize(1f)
        .background(
          backgroundColor,
          RoundedCornerShape(8.dp),
        ),
    horizontalAlignment = Alignment.End,
    verticalArrangement = Arrangement.Center,
  ) {
    // horizontalAlignment End places the icon on the end edge, which is the side an end-to-start
    // swipe uncovers. The 40dp padding keeps it off that edge.
    Image(
      painter = painterResource(R.drawable.close),
      contentDescription = "delete",
      modifier =
        Modifier
          .padding(40.dp)
          .size(20.dp),
      colorFilter =
        ColorFilter.tint(
          trashColor.copy(alpha = colorModifier),
        ),
    )
  }
}

/**
 * Hosts a classic Android View inside Compose. Both the factory and the update callbacks receive
 * the same item and dispatcher, so clicks on the button come back out as DownloadAction values.
 */
@Composable
fun OfflinePlayableView(
  modifier: Modifier,
  offlinePlayable: OfflineItem.OfflinePlayable,
  dispatcher: (DownloadAction) -> Unit,
) {
  // `factory` builds the download button once; `update` rebinds it with the current state on
  // later recompositions.
  AndroidView(
    factory = OfflineButtonBinder(
      offlinePlayable,
      dispatcher,
    ),
    modifier = modifier,
    update = OfflineButtonUpdater(
      offlinePlayable,
      dispatcher,
    ),
  )
}

/**
 * Three independent when expressions map offlineState to a text color, an optional icon with its
 * tint, and an optional label. percent is used only for Downloading, and count is used only in the
 * else branches for states not listed. For example, Downloading with percent 42 shows the
 * downloading string followed by "42%", with no icon.
 */
@Composable
fun OfflineStatus(
  percent: Int,
  count: Long,
  offlineState: OfflineState,
  modifier: Modifier,
) {
  // Text color and icon tint are chosen separately, so they can differ for the same state.
  // RenewLicense matches, while Removing shows its text color only if text existed.
  val textColor =
    when (offlineState) {
      OfflineState.Failed,
      OfflineState.Removing,
      ->
        R.color.onPlayerSeekError
      OfflineState.RenewLicense -> R.color.onPlayerSeekActive
      OfflineState.Downloading -> R.color.onPlayerSeekProgress
      OfflineState.Paused -> R.color.onPlayerSeekOffBar
      else -> R.color.gray
    }
  // Each pair is a nullable drawable and a tint. A null drawable means no icon is drawn and the
  // tint is ignored. In the else branch, any count below 2, including 0 and negatives, adds the
  // error icon.
  val iconAndColor =
    when (offlineState) {
      OfflineState.Failed ->
        R.drawable.error to
          R.color.onPlayerSeekError
      OfflineState.RenewLicense ->
        R.drawable.error to
          R.color.onPlayerSeekActive
      OfflineState.Downloading -> null to R.color.gray
      OfflineState.Removing -> null to R.color.onPlayerSeekError
      OfflineState.Paused -> null to R.color.gray
      OfflineState.Expired -> null to R.color.gray
      OfflineState.Waiting,
      OfflineState.Queued,
      -> null to
        R.color.gray
      else ->
        if (count < 2) {
          R.drawable.error to
            R.color.onPlayerSeekActive
        } else {
          null to R.color.onPlayerSeekActive
        }
    }
  // Removing yields no text, and its icon is also null, so the Row renders nothing for that state.
  val text: String? =
    when (offlineState) {
      OfflineState.Failed -> stringResource(R.string.offline_failed)
      OfflineState.RenewLicense -> stringResource(R.string.offline_renew_license)
      OfflineState.Downloading -> "${stringResource(R.string.offline_downloading)} ${percent}%"
      OfflineState.Removing -> null
      OfflineState.Paused -> stringResource(R.string.offline_paused)
      OfflineState.Expired -> stringResource(R.string.offline_expired)
      OfflineState.Waiting,
      OfflineState.Queued,
      -> stringResource(R.string.offline_waiting)
      else ->
        if (count == 0L) {
          // The string is selected by exact count: 0 here, 1 in the next branch, and any other
          // value, negatives included, uses the others string. In every case count is also passed
          // as the format argument.
          stringResource(R.string.offline_watchable_no, count)
        } else if (count == 1L) {
          stringResource(R.string.offline_watchable_one, count)
        } else {
          stringResource(
            R.string.offline_watchable_others,
            count,
          )
        }
    }
  // spacedBy inserts the 4dp gap only between children that are actually emitted. A lone icon or a
  // lone label therefore gets no extra space.
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val (icon, color) = iconAndColor
    icon?.let {
      Image(
        painter = painterResource(it),
        contentDescription = "",
        modifier = Modifier.size(16.dp),
        colorFilter = ColorFilter.tint(colorResource(color)),
      )
    }
    text?.let {
      Text(
        text,
        color = colorResource(textColor),
        fontSize = dpResource(R.dimen.offline_title_text_size),
      )
    }
  }
}

/**
 * A fixed 56dp-tall bar with the title centered and 56dp kept clear on both sides. Only the text
 * itself, not the whole bar, reacts to clicks. Long titles are cut to one ellipsized line.
 */
@Composable
fun OfflineProgramHeader(
  program: ProgramHeader,
  onClick: (program: ProgramHeader) -> Unit,
) {
  Box(
    modifier =
      Modifier
        .height(56.dp)
        .fillMaxWidth(1f)
        .padding(
          start = 56.dp,
          end = 56.dp,
        ),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = program.title,
      modifier =
        Modifier
          .clickable { onClick(program) }
          .padding(horizontal = 16.dp),
      color = Color.White,
      fontSize = dpResource(R.dimen.offline_extra_title_text_size),
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }
}

/**
 * The caller's modifier is made clickable, so the tap area is whatever size the caller gives the
 * Box, not just the 24dp icon. The icon sits at the end of that area.
 */
@Composable
fun OfflineHeaderIcon(
  modifier: Modifier,
  onClick: OfflinePlayableCallback,
) {
  Box(modifier.clickable(onClick = { onClick() }), contentAlignment = Alignment.CenterEnd) {
    Image(
      painter = painterResource(R.drawable.sort),
      contentDescription = "",
      modifier = Modifier.size(24.dp),
    )
  }
}

/**
 * A transparent TopAppBar, so whatever is drawn beneath it shows through. It has a back button on
 * the navigation side and a sort button in the actions that calls onFilterIconClicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfflineToolbar(
  title: String,
  onFilterIconClicked: () -> Unit,
  onBackClick: OfflineBackHandler,
) {
  TopAppBar(
    title = {
      val toolbarTitle =
        title.ifEmpty {
          // ifEmpty replaces only a zero-length title. A title of spaces is shown as given.
          stringResource(R.string.offline_toolbar_text)
        }
      Text(
        text = toolbarTitle,
        modifier = Modifier.fillMaxWidth(1f),
        textAlign = TextAlign.Center,
      )
    },
    navigationIcon = {
      IconButton(onClick = onBackClick) {
        Image(
          painter = painterResource(id = R.drawable.back),
          contentDescription = "",
        )
      }
    },
    actions = {
      IconButton(onClick = onFilterIconClicked) {
        Image(
          painter = painterResource(id = R.drawable.sort),
          contentDescription = "",
        )
      }
    },
    colors =
      TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        navigationIconContentColor = Color.White,
        titleContentColor = Color.White,
      ),
  )
}

/**
 * Stacks content over a full-size page image. The image is cropped to fill the space and drawn at
 * 0.8 alpha.
 */
@Composable
fun OfflineBackground(
  modifier: Modifier,
  content: @Composable () -> Unit,
) {
  Box(
    modifier = Modifier.fillMaxSize(1f),
    contentAlignment = Alignment.TopStart,
  ) {
    Image(
      painter = painterResource(R.drawable.page_background),
      contentDescription = "background",
      modifier = Modifier.fillMaxSize(1f).alpha(0.8f),
      contentScale = ContentScale.Crop,
    )
    // Called after the Image, so the content is drawn on top of the background.
    content()
  }
}

/**
 * Overlays the profile's initials on its image, centered in the caller-sized box. The image uses
 * Fit, so it may leave empty bands rather than crop.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OfflineProfileAvatar(
  modifier: Modifier,
  profile: OfflineItem.OfflineProfile,
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
  ) {
    GlideImage(
      model = profile.image,
      contentDescription = null,
      modifier =
        Modifier
          .fillMaxSize(1f)
          .padding(0.dp),
      contentScale = ContentScale.Fit,
    )
    // The first two characters are uppercased with Locale.ROOT, so "anna" shows "AN" on every
    // device locale. A one-character name shows one letter, and an empty name shows nothing.
    // Unbounded wrapContentSize lets the text measure larger than the box instead of being
    // squeezed by it.
    Text(
      text = profile.name.take(2).uppercase(Locale.ROOT),
      modifier = Modifier.wrapContentSize(unbounded = true),
      color = Color.White,
      fontSize = dpResource(R.dimen.offline_extra_extra_small_text_size),
    )
  }
}
