// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.UI.Helper

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty

object ViewHelper {
    /** Sets the button's label and content description. */
    @JvmStatic
    fun applyButtonStyle(context: Context, button: Button, buttonProperty: ButtonProperty, label: String?, contentDescription: String?) {
        button.text = label
        button.contentDescription = contentDescription ?: label
    }

    /** Loads the logo at [url] into [imageView]. */
    @JvmStatic
    fun loadLogo(imageView: ImageView, url: String?, logoId: Int, logoName: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
