/*
 * Loads remote images into ImageViews through the shared ImageLoader injected from Koin, passing
 * the view's size to the loader. Each method either calls the loader at once when the view already
 * has a size, or registers a one-shot pre-draw listener that removes itself and loads on the next
 * frame, once layout has sized the view. The methods differ mainly in which loader call they make
 * and which extras they pass: a placeholder resource, a corner radius and type with an optional
 * gradient, or blur-hash specs, where the loader's BlurHashWrapper is returned.
 */
package se.tv4.tv4play.ui.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.DimenRes
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.services.image.GradientParameters
import se.tv4.tv4play.services.image.ImageLoader
import se.tv4.tv4play.services.image.trasforms.RoundedCornersTransformation
import org.koin.java.KoinJavaComponent

object ImageRender {
    /**
     * Blur-hash string, which may be null, and factor; loadBlurHash passes both to the loader
     * unchanged.
     */
    data class BlurHashSpecs(
        val blurHashString: String?,
        val blurHashFactor: Int
    )

    // Lazily supplies the shared image loader from Koin
    val imageLoader: ImageLoader by KoinJavaComponent.inject(ImageLoader::class.java)

    /**
     * JvmOverloads adds a Java overload without animate, which then defaults to true.
     */
    @JvmOverloads
    fun loadImage(context: Context, imageView: ImageView, imageUrl: String?, animate: Boolean = true) {
        /**
         * A null or empty URL returns without touching the view, so whatever it shows now stays.
         */
        if (imageUrl.isNullOrEmpty()) {
            return
        }

        /**
         * When either measured dimension is still zero, the load is deferred until the next
         * pre-draw.
         */
        if (imageView.measuredHeight == 0 || imageView.measuredWidth == 0) { // Layout not yet done
            if (imageView.measuredWidth > 0 && imageView.measuredHeight > 0) { // 0x0 not allowed
                imageLoader.loadImageWithPlaceholders(
                    context,
                    imageUrl,
                    imageView,
                    imageView.measuredWidth,
                    imageView.measuredHeight,
                    null,
                    null,
                    animate
                )
            } else {
                imageView.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself before loading, so later frames do not
                            // trigger the load again.
                            imageView.viewTreeObserver.removeOnPreDrawListener(this)
                            imageLoader.loadImageWithPlaceholders(
                                context,
                                imageUrl,
                                imageView,
                                imageView.measuredWidth,
                                imageView.measuredHeight,
                                null,
                                null,
                                animate
                            )
                            // Returning true lets the pending frame draw go ahead.
                            return true
                        }
                    }
                )
            }
        } else {
            imageLoader.loadImageWithPlaceholders(
                context,
                imageUrl,
                imageView,
                imageView.measuredWidth,
                imageView.measuredHeight,
                null,
                null,
                animate
            )
        }
    }

    /**
     * Unlike loadImage, there is no URL check here; a null or empty URL reaches loadImageWithSize
     * unchanged, along with the optional placeholder resource id.
     */
    fun loadCircleImage(imageView: ImageView, imageUrl: String?, placeholderDrawable: Int? = null, animate: Boolean = true) {
        // Same deferral rule as loadImage: a zero measured width or height waits for the next
        // pre-draw.
        if (imageView.measuredHeight == 0 || imageView.measuredWidth == 0) { // Layout not yet done
            if (imageView.measuredWidth > 0 && imageView.measuredHeight > 0) { // 0x0 not allowed
                imageLoader.loadImageWithSize(
                    imageUrl,
                    imageView,
                    imageView.measuredWidth,
                    imageView.measuredHeight,
                    placeholderDrawable,
                    null,
                    animate
                )
            } else {
                imageView.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // Removed first so the load runs only once.
                            imageView.viewTreeObserver.removeOnPreDrawListener(this)
                            imageLoader.loadImageWithSize(
                                imageUrl,
                                imageView,
                                imageView.measuredWidth,
                                imageView.measuredHeight,
                                placeholderDrawable,
                                null,
                                animate
                            )
                            return true
                        }
                    }
                )
            }
        } else {
            imageLoader.loadImageWithSize(
                imageUrl,
                imageView,
                imageView.measuredWidth,
                imageView.measuredHeight,
                placeholderDrawable,
                null,
                animate
            )
        }
    }

    fun loadRoundedCorners(
        context: Context,
        view: ImageView,
        imageUrl: String?,
        placeholder: Drawable? = null,
        @DimenRes cornerRadiusRes: Int,
        gradientParameters: GradientParameters? = null,
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {
        // The radius is resolved from the view's own context before the URL check, and
        // getDimension's float is truncated, so 7.8 px becomes 7.
        val cornerRadius = view.context.resources.getDimension(cornerRadiusRes).toInt()
        if (imageUrl.isNullOrEmpty()) return

        // This check uses <= 0 rather than == 0, and both loads below pass the laid-out width and
        // height rather than the measured size.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) {
            view.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // One-shot, like the listeners above.
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                        imageLoader.loadImageWithGradient(
                            context, imageUrl, view,
                            view.width, view.height,
                            placeholder, cornerType, cornerRadius, gradientParameters
                        )
                        return true
                    }
                }
            )
        } else {
            imageLoader.loadImageWithGradient(
                context, imageUrl, view,
                view.width, view.height,
                placeholder, cornerType, cornerRadius, gradientParameters
            )
        }
    }

    /**
     * Loads at once without waiting for layout, so an unmeasured view passes 0 by 0 to the loader;
     * animate is always true, and a null or empty URL returns null without calling the loader.
     */
    fun loadBlurHash(context: Context, imageView: ImageView, imageUrl: String?, blurHashSpecs: BlurHashSpecs): BlurHashWrapper? {
        if (imageUrl.isNullOrEmpty()) return null

        return imageLoader
            .loadBlurHash(
                context,
                imageUrl,
                blurHashSpecs.blurHashString,
                blurHashSpecs.blurHashFactor,
                imageView,
                imageView.measuredWidth,
                imageView.measuredHeight,
                true
            )
    }
}
