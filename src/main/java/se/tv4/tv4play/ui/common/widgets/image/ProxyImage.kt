/*
 * Displays an image fetched through an image proxy, sized to the composable's measured layout.
 * ProxyImage reads the proxy base URL from the RemoteConfigCache obtained from Koin. It appends
 * the source and the measured width and height as query parameters and hands the result to Glide's
 * GlideImage. The size comes from onGloballyPositioned, which writes into remembered state; that
 * write triggers recomposition, which rebuilds the URL with real dimensions. In inspection mode a
 * static placeholder is drawn instead, so no Koin lookup or network request happens.
 */
package se.tv4.tv4play.ui.common.widgets.image

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import org.koin.compose.currentKoinScope
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4playtab.R

/**
 * Preview-only rendering: a fixed 120dp white box with the placeholder drawable cropped to fill
 * it.
 */
@Composable
private fun ProxyImagePlaceholder(
    modifier: Modifier,
    contentDescription: String,
) {
    Box(
        modifier = modifier
            .size(120.dp)
            .background(color = Color.White, shape = RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_placeholder),
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(fraction = 1.0f),
            contentScale = ContentScale.Crop,
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProxyImage(
    source: String?,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    contentDescription: String,
) {
    val isPreview = LocalInspectionMode.current
    if (isPreview) {
        ProxyImagePlaceholder(modifier = modifier, contentDescription = contentDescription)
    } else {
        // Resolved once per Koin scope because remember is keyed on the scope.
        val remoteConfigCache = currentKoinScope().let { remember(it) { it.get<RemoteConfigCache>() } }
        // Layout size in pixels; both start at 0 so the first composition requests nothing.
        var width by remember { mutableStateOf(0f) }
        var height by remember { mutableStateOf(0f) }
        val loaded = remember { mutableStateOf(false) }

        // No image is requested until the layout size is known
        val proxyUrl: GlideUrl? =
            run {
                val urlBuilder: Uri.Builder = Uri.parse(remoteConfigCache.getConfig().imageApiUrl).buildUpon()
                urlBuilder.appendQueryParameter("source", source)
                when {
                    // Example: a first pass at 0×0 yields a null model; after layout reports 300×0
                    // the URL gets width=300.0 and no height, since only positive sides are
                    // appended and Float.toString keeps the decimal.
                    width == 0f && height == 0f -> null
                    else ->
                        urlBuilder.run {
                            if (width > 0) appendQueryParameter("width", width.toString())
                            if (height > 0) appendQueryParameter("height", height.toString())
                            // Empty lazy headers, so the request carries no extra headers.
                            GlideUrl(urlBuilder.build().toString(), LazyHeaders.Builder().build())
                        }
                }
            }

        com.bumptech.glide.integration.compose.GlideImage(
            model = proxyUrl,
            contentDescription = contentDescription,
            modifier =
                modifier.onGloballyPositioned(
                    onGloballyPositioned = { layoutCoordinates ->
                        if (loaded.value.not()) {
                            width = layoutCoordinates.size.width.toFloat()
                            height = layoutCoordinates.size.height.toFloat()
                        }
                    },
                ),
            alignment = alignment,
            contentScale = contentScale,
        )
    }
}
