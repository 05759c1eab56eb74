/*
 * Shows a seek preview at an offset: either a bordered thumbnail cut from a sprite image with the
 * time below it, or only the time. TrickPlay picks the thumbnail set, builds a TrickPlayProvider
 * and precaches after five seconds. TrickPlayFrame loads the region for each position through the
 * provider and lays out the result with TrickPlayMeasure.
 */
package se.tv4.nordicplayer.ui.trickplay

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import se.tv4.nordicplayer.config.DeviceType
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.trickplay.ImageRegion
import se.tv4.nordicplayer.trickplay.TrickPlayProvider
import se.tv4.nordicplayer.ui.UiType
import se.tv4.nordicplayer.util.formatTime
import se.tv4.nordicplayer.video.ThumbnailsType
import timber.log.Timber

/**
 * Card width is fixed per device class, and its height follows the loaded region's aspect ratio,
 * or rows over columns before a region is available.
 */
@Composable
fun ThumbnailCard(position: Long, spriteRegion: ImageBitmapRegion?, columns: Int, rows: Int, showPreview: Boolean, isTv: Boolean, isTablet: Boolean, modifier: Modifier = Modifier) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Card(
      modifier = Modifier.alpha(
        alpha = if (spriteRegion != null || showPreview) {
          1f
        } else {
          0f
        }
      ),
      shape = RoundedCornerShape(size = 8.dp),
      border = BorderStroke(
        width = 2.dp,
        color = Color.White,
      ),
    ) {
      val width = when {
        isTv -> 220f
        isTablet -> 268f
        else -> 218f
      }
      // For example, on a phone with columns 160 and rows 90, the height is 90 / 160 × 218 ≈ 122.6
      // dp.
      val dpSize = if (spriteRegion == null) {
        DpSize(
          width = width.dp,
          height = ((rows.toFloat() / columns) * width).dp
        )
      } else {
        DpSize(
          width = width.dp,
          height = ((spriteRegion.regionHeight.toFloat() / spriteRegion.regionWidth) * width).dp
        )
      }
      Canvas(
        modifier = Modifier.size(width = dpSize.width, height = dpSize.height),
        onDraw = TrickplayThumbnailDraw(
          spriteRegion,
          dpSize,
          showPreview
        ),
      )
    }
    Text(
      modifier = Modifier.padding(top = 8.dp),
      text = formatTime(position),
      style = MaterialTheme.typography.bodySmall
    )
  }
}

@Composable
fun TrickPlay(player: Player, position: Long?, uiType: UiType, offset: Offset?, modifier: Modifier = Modifier) {
  val metadata by player.metadata.collectAsStateWithLifecycle()
  // A TV UI always uses the TV set, and other UIs pick tablet or mobile from the configured device
  // type.
  val thumbnailsType = when (uiType) {
    UiType.TV -> ThumbnailsType.TV
    else -> when (player.playerInit.clientConfig.deviceType) {
      DeviceType.TABLET -> ThumbnailsType.TABLET
      else -> ThumbnailsType.MOBILE
    }
  }
  // Stream metadata is there only once a video is loaded, so playVideo can be read.
  val thumbnails = metadata?.let { player.playVideo.videoPlayback.thumbnails.find { it.type == thumbnailsType } }
  val context = LocalContext.current
  val coroutineScope = rememberCoroutineScope()
  // Recreated only when the matching thumbnails, context or scope change, and stays null when the
  // stream has no thumbnails of the chosen type.
  val trickPlayProvider = remember(thumbnails, context, coroutineScope) {
    thumbnails?.let {
      val localPlayer = player as? LocalPlayer
      // Reuses the local player's client when it offers one, and otherwise falls back to a new
      // default OkHttpClient.
      val okHttpClient = localPlayer?.httpWorkaround?.getOkHttpClient() ?: OkHttpClient()
      TrickPlayProvider(
        thumbnails = it,
        httpClient = okHttpClient,
        proxyUrl = player.playerConfig.playerSettings.imageProxyUrl,
        context = context,
        coroutineScope = coroutineScope,
      )
    }
  }
  // Precache trick play images after a short delay.
  trickPlayProvider?.let {
    // Keyed on the provider, so a new provider restarts the five-second wait, and leaving
    // composition cancels it.
    LaunchedEffect(it) {
      delay(5000)
      Timber.d("Trick play precache start")
      // The current position is passed to fetch the first image.
      val positionMs = player.currentTime.value
      // Only fetches when the provider's imageMapJob is still null.
      if (it.imageMapJob == null) {
        it.getImage(positionMs)
      }
      Timber.d("Trick play precache done")
    }
  }

  if (position != null && offset != null) {
    TrickPlayFrame(
      trickPlayProvider = trickPlayProvider,
      position = position,
      offset = offset,
      isTv = uiType == UiType.TV,
      isTablet = player.clientConfig.deviceType == DeviceType.TABLET,
      modifier = modifier,
    )
  }
}

@Composable
internal fun TrickPlayFrame(trickPlayProvider: TrickPlayProvider?, position: Long, offset: Offset, isTv: Boolean, isTablet: Boolean, modifier: Modifier = Modifier) {
  // Holds the last loaded region across recompositions and is not cleared when the position
  // changes, so the previous thumbnail shows until the new one arrives.
  val imageRegion = remember {
    mutableStateOf<ImageRegion?>(
      value = null
    )
  }

  // Converts to an ImageBitmap only when the loaded region changes, not on every recomposition.
  val imageBitmapRegion = remember(imageRegion.value) {
    imageRegion.value?.let { region ->
      ImageBitmapRegion(
        imageBitmap = region.image.asImageBitmap(),
        regionX = region.regionX,
        regionY = region.regionY,
        regionWidth = region.regionWidth,
        regionHeight = region.regionHeight,
      )
    }
  }

  // A new position cancels the running load and starts another, and a null provider sets the
  // region back to null.
  LaunchedEffect(trickPlayProvider, position) {
    imageRegion.value = trickPlayProvider?.getImage(position)
  }

  val hasCues = trickPlayProvider?.hasCues?.collectAsStateWithLifecycle()?.value
  // Shows the card when a provider exists and hasCues is not false, and otherwise lays out only
  // the time text.
  if (trickPlayProvider != null && hasCues != false) {
    val thumbnails = trickPlayProvider.thumbnails
    // The measure policy is remembered per offset, so it is rebuilt only when the offset moves.
    val measure = remember(offset) { TrickPlayMeasure(1, offset) }
    ThumbnailCard(
      position = position,
      spriteRegion = imageBitmapRegion,
      columns = thumbnails.width,
      rows = thumbnails.height,
      showPreview = false,
      isTv = isTv,
      isTablet = isTablet,
      modifier = modifier.layout(measure),
    )
  } else {
    val measure = remember(offset) { TrickPlayMeasure(0, offset) }
    Text(
      text = formatTime(position),
      modifier = modifier.layout(measure),
      style = MaterialTheme.typography.bodySmall
    )
  }
}
