/*
 * Loads remote images into ImageViews with Glide, sending valid URLs through an image-resizing API
 * whose base address is read from remote config on every URL build. Each load first checks that
 * the context is a live Activity, then turns the URL into a GlideUrl with buildGlideUrl (or uses a
 * non-empty raw string as is), and sets placeholder, error, transformation and cross-fade options
 * on the request. loadBlurHash decodes a blurred placeholder before starting the request and falls
 * back to loadImageWithPlaceholders when no blur string is given. The constructor's thumbnailSize
 * is passed as the Glide request timeout.
 */
package se.tv4.tv4play.services.image.impl

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlin.math.abs
import se.tv4.tv4play.R
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.services.image.GradientParameters
import se.tv4.tv4play.services.image.ImageLoader
import se.tv4.tv4play.services.image.trasforms.RoundedCornersTransformation

/**
 * Implements ImageLoader on top of Glide; thumbnailSize is used as a timeout in milliseconds
 * rather than as a pixel size.
 */
class GlideImageLoader(
    val thumbnailSize: Int,
    val configCache: RemoteConfigCache
) : ImageLoader {

    override fun loadImageWithGradient(
        context: Context,
        imageUrl: String?,
        targetImageView: ImageView,
        width: Int,
        height: Int,
        placeholder: Drawable?,
        type: RoundedCornersTransformation.CornerType,
        cornerRadius: Int,
        parameters: GradientParameters?
    ) {
        // Only a non-destroyed, non-finishing Activity passes, so calls made with an application
        // or service context load nothing.
        if (!isActivityAlive(context)) return

        // Valid URLs are always wrapped by the image API with resizing requested; other non-empty
        // strings are loaded directly, and null or empty gives Glide a null model.
        val resizedImageUrl = if (URLUtil.isValidUrl(imageUrl)) {
            buildGlideUrl(imageUrl, width, height, true)
        } else {
            imageUrl?.takeIf { it.isNotEmpty() }?.let { GlideUrl(it) }
        }

        Glide.with(context)
            .load(resizedImageUrl)
            .timeout(thumbnailSize)
            .apply(
                RequestOptions()
                    .placeholder(placeholder)
                    .error(null)
                    .transform(
                        RoundedCornersTransformation(
                            cornerRadius,
                            type,
                            parameters
                        )
                    )
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(targetImageView)
    }

    override fun loadImageWithPlaceholders(
        context: Context,
        imageUrl: String?,
        targetImageView: ImageView,
        width: Int,
        height: Int,
        placeholder: ColorDrawable?,
        error: ColorDrawable?,
        resize: Boolean
    ) {
        if (!isActivityAlive(context)) return

        // Same URL choice as the gradient load, except that resizing follows the caller's flag.
        val resizedImageUrl = if (URLUtil.isValidUrl(imageUrl)) {
            buildGlideUrl(imageUrl, width, height, resize)
        } else {
            imageUrl?.takeIf { it.isNotEmpty() }?.let { GlideUrl(it) }
        }

        Glide.with(context)
            .load(resizedImageUrl)
            .timeout(thumbnailSize)
            .apply(
                RequestOptions()
                    .placeholder(placeholder)
                    .error(error)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(targetImageView)
    }

    override fun cancelImageLoad(
        targetImageView: ImageView,
        context: Context
    ) {
        // Clearing is skipped for a dead or non-Activity context, so a request started earlier
        // keeps its target.
        if (!isActivityAlive(context)) return

        Glide.with(context)
            .clear(targetImageView)
    }

    override fun loadImageWithSize(
        imageUrl: String?,
        targetImageView: ImageView,
        width: Int,
        height: Int,
        placeholder: Int?,
        error: Int?,
        resize: Boolean
    ) {
        val context = targetImageView.context

        // The context comes from the view itself, so this works only when the view was inflated
        // with an Activity context.
        if (!isActivityAlive(context)) return

        // Unlike the other loads, the URL is not checked for validity here; any string, or null,
        // becomes the source parameter of the image API.
        val resizedImageUrl = buildGlideUrl(
            imageUrl,
            width,
            height,
            resize
        )

        val placeholderDrawable = placeholder?.let { drawable ->
            ContextCompat.getDrawable(context, drawable)
        }

        val errorDrawable = error?.let { drawable ->
            ContextCompat.getDrawable(context, drawable)
        }

        // Circle-cropped with no timeout or cross-fade; placeholder and error are resource ids
        // resolved into drawables above.
        Glide.with(context)
            .load(resizedImageUrl)
            .circleCrop()
            .placeholder(placeholderDrawable)
            .error(errorDrawable)
            .into(targetImageView)
    }

    override fun releaseImage(
        targetImageView: ImageView,
        context: Context
    ) {
        // Releasing does not check that the Activity is alive; it replaces the current image with
        // the background drawable instead of clearing the request.
        Glide.with(context)
            .load(R.drawable.image_background)
            .into(targetImageView)
    }

    override fun loadBlurHash(
        context: Context,
        imageUrl: String?,
        blurString: String?,
        sampleFactor: Int,
        targetImageView: ImageView,
        width: Int,
        height: Int,
        resize: Boolean
    ): BlurHashWrapperImpl? {
        // Returns null both for a dead context and when no blur string is given; a wrapper is
        // returned only when a blur was set up.
        if (!isActivityAlive(context)) return null

        if (blurString != null) {
            val resizedImageUrl = if (URLUtil.isValidUrl(imageUrl)) {
                buildGlideUrl(imageUrl, width, height, resize)
            } else {
                imageUrl?.takeIf { it.isNotEmpty() }?.let { GlideUrl(it) }
            }

            val blurHashView = BlurHash(
                context,
                20,
                1F
            )

            val glideRequestBuilder = Glide.with(context)
                .load(resizedImageUrl)

            // Blur is decoded at a reduced size, e.g. 400x300 with sampleFactor 20 gives 20x15.
            val blurWidth = width / sampleFactor
            val blurHeight = height / sampleFactor
            val onFinish: (RequestBuilder<Drawable>) -> Unit = { request ->
                request.timeout(thumbnailSize)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(targetImageView)
            }

            // If either blur size rounds down to 0, no blur is decoded and the image request
            // starts without a blur placeholder; a wrapper is still returned.
            if (blurWidth != 0 && blurHeight != 0) {
                blurHashView.decode(
                    blurString,
                    blurWidth, blurHeight
                ) { blurDrawable ->
                    onFinish(glideRequestBuilder.placeholder(blurDrawable as Drawable))
                }
            } else {
                // onFinish is shared by both paths so the timeout, cross-fade and target are set
                // the same way with or without a blur placeholder.
                onFinish(glideRequestBuilder)
            }

            return BlurHashWrapperImpl(blurHashView)
        }

        // Without a blur string this behaves like a plain load with no placeholder or error
        // drawable.
        loadImageWithPlaceholders(
            context,
            imageUrl,
            targetImageView,
            width,
            height,
            null,
            null,
            resize
        )

        return null
    }

    /**
     * Always points at the configured image API, with the original URL as the source query
     * parameter, and sends no extra headers.
     */
    fun buildGlideUrl(
        imageUrl: String?,
        width: Int,
        height: Int,
        resize: Boolean
    ): GlideUrl {
        // Width is added only when resizing is requested and both sizes are positive; height
        // itself is never sent.
        val isResizeAllowed = resize && (width > 0 && height > 0)

        val imageParameterKey = "source"
        val widthParameterKey = "width"

        // For example, width 600 compares 1.2 and 0.75 for breakpoints 500 and 800 and picks 500,
        // while width 900 picks 1000 because 0.9 is closer to 1 than 1.125.
        val templateParameter = if (isResizeAllowed) {
            val breakpoints = listOf(250,500,800,1000,1250,1500,2000,2500,3000,4000,5000,7500,10000)
            // Picks the breakpoint whose ratio to the requested width is closest to 1
            val adjustedWidth = breakpoints.minBy { abs(width.toFloat() / it - 1.0) }
            Uri.parse(configCache.getConfig().imageApiUrl)
                .buildUpon()
                .appendQueryParameter(imageParameterKey, imageUrl)
                .appendQueryParameter(widthParameterKey, adjustedWidth.toString())
        } else {
            // Without resizing the image API receives only the source, so no width is requested.
            Uri.parse(configCache.getConfig().imageApiUrl)
                .buildUpon()
                .appendQueryParameter(imageParameterKey, imageUrl)
        }

        val resizedImageUrl = templateParameter.build().toString()

        val headers = LazyHeaders.Builder().build()

        return GlideUrl(resizedImageUrl, headers)
    }

    companion object {

        /**
         * Returns true only for an Activity that is neither destroyed nor finishing; every other
         * Context type returns false.
         */
        fun isActivityAlive(context: Context): Boolean {
            if (context is Activity) {
                if (!context.isDestroyed && !context.isFinishing) {
                    return true
                }
            }

            return false
        }
    }
}
