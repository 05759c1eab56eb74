/*
 * Declares the image-loading operations that views use: loading a URL into an ImageView with
 * colour or resource placeholders, with rounded corners and an optional gradient, or behind a blur
 * hash preview. It also has calls to cancel a pending load and to release an image from a view.
 * Only loadBlurHash returns a value, a nullable handle that callers keep so they can clear the
 * blur hash work later.
 */
package se.tv4.tv4play.services.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import se.tv4.tv4play.services.image.impl.BlurHashWrapperImpl
import se.tv4.tv4play.services.image.trasforms.RoundedCornersTransformation

interface ImageLoader {
    fun releaseImage(imageView: ImageView, context: Context)
    fun cancelImageLoad(imageView: ImageView, context: Context)
    /**
     * Returns the concrete BlurHashWrapperImpl, or null, so the caller can later cancel pending
     * decodes and empty the cache.
     */
    fun loadBlurHash(
        context: Context,
        url: String?,
        blurHash: String?,
        sampleFactor: Int,
        imageView: ImageView,
        width: Int,
        height: Int,
        resize: Boolean
    ): BlurHashWrapperImpl?
    fun loadImageWithGradient(
        context: Context,
        url: String?,
        imageView: ImageView,
        width: Int,
        height: Int,
        placeholder: Drawable?,
        cornerType: RoundedCornersTransformation.CornerType,
        cornerRadius: Int,
        gradientParameters: GradientParameters?
    )
    /**
     * Placeholder and error are plain colour drawables; resize lets the URL ask for a resized image.
     */
    fun loadImageWithPlaceholders(
        context: Context,
        url: String?,
        imageView: ImageView,
        width: Int,
        height: Int,
        placeholder: ColorDrawable?,
        error: ColorDrawable?,
        resize: Boolean
    )
    /**
     * Unlike the other loaders, this one takes no Context and uses resource ids rather than
     * drawables for its placeholder and error images.
     */
    fun loadImageWithSize(
        url: String?,
        imageView: ImageView,
        width: Int,
        height: Int,
        placeholderRes: Int?,
        errorRes: Int?,
        resize: Boolean
    )
}
