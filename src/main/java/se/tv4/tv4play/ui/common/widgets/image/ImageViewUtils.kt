/*
 * Extension helpers that load a remote image into an ImageView through ImageRender, hiding the
 * view when there is no usable URL and showing it once a load has been started.
 */
package se.tv4.tv4play.ui.common.widgets.image

import android.widget.ImageView
import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show

fun ImageView.loadImage(
    url: String?,
    placeholder: Int?,
) {
    if (url.isNullOrBlank()) this.hide() else {
        ImageRender.loadCircleImage(
            imageView = this,
            imageUrl = url,
            placeholderDrawable = placeholder,
            animate = true,
        )
        this.show()
    }
}

/**
 * Same hide/show rule as loadImage, but the URL comes from an Image model that may itself be null,
 * and no placeholder is passed.
 */
fun ImageView.bindImage(image: Image?) {
    if (image?.url.isNullOrBlank()) this.hide() else {
        ImageRender.loadImage(
            context = context,
            imageView = this,
            imageUrl = image?.url,
            animate = true,
        )
        this.show()
    }
}
