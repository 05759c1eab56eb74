/*
 * Forwards the outcome of a Glide image request to one of two callbacks: a failure calls
 * onLoadFailed and a ready drawable calls onLoaded.
 */
package se.tv4.nordicplayer.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PauseAdImageRequestListener(
    private val onLoaded: () -> Unit,
    private val onLoadFailed: () -> Unit,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        onLoadFailed.invoke()
        // Returning false lets Glide go on as usual, so the error placeholder or the loaded image
        // is still applied to the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onLoaded.invoke()
        return false
    }
}
