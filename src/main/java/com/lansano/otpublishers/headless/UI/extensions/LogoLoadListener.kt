/*
 * Glide request listener that logs the outcome of each logo load. On failure it starts a new load
 * with a fallback URL, posted to the main looper, through ViewHelper.loadLogo with the same view,
 * id and name. Both callbacks return false, so Glide still applies its own failure handling and
 * sets the loaded drawable on the target.
 */
package com.lansano.otpublishers.headless.UI.extensions

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper

class LogoLoadListener(
    private val logoId: Int,
    private val imageView: ImageView,
    private val logoName: String?,
    private val logoUrl: String?,
    private val fallbackUrl: String?
) : RequestListener<android.graphics.drawable.Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        OTLogger.log(
            "OneTrust",
            Log.DEBUG,
            "Logo shown for $logoName failed for url $logoUrl"
        )
        // Equal URLs skip the new load, so a failing fallback does not reload itself; two null
        // URLs also count as equal.
        if (logoUrl != fallbackUrl) {
            // Posting defers the new load until after this callback returns and runs it on the
            // main thread.
            Handler(Looper.getMainLooper()).post {
                ViewHelper.loadLogo(
                    imageView,
                    fallbackUrl,
                    logoId,
                    logoName
                )
            }
        }
        return false
    }

    override fun onResourceReady(
        resource: android.graphics.drawable.Drawable,
        model: Any,
        target: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        OTLogger.log(
            "OneTrust",
            Log.DEBUG,
            "Logo shown for $logoName for url $logoUrl"
        )
        return false
    }

}
