/*
 * Extension functions bind a clip, movie or series to a TV4BasicDescriptionCard. Each builds label
 * parameters from the content, picks one image URL and hands both to
 * TV4BasicDescriptionCard.bindCard. Movies and series take the 2x3 poster when the card's
 * imageRatio is HIGH and the 16x9 main image otherwise, while clips first force the REGULAR ratio.
 */
package se.tv4.tv4play.ui.common.widgets.labels

import java.util.Calendar
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard.TV4BasicDescriptionCardRatio
import timber.log.Timber

fun TV4BasicDescriptionCard.bindClip(clip: Clip, showLabels: Boolean, provideNowUtc: () -> Calendar) {
    this.imageRatio = TV4BasicDescriptionCardRatio.REGULAR

    val imageUrl = clip.image.url
    // Label parameters are built only when showLabels is true, otherwise bindCard gets null; the
    // labels flag passed to bindCard is false in both cases.
    val params = if (showLabels) fromClip(clip, provideNowUtc) else null
    TV4BasicDescriptionCard.bindCard(this, imageUrl, false, params)
}

fun TV4BasicDescriptionCard.bindMovie(movie: Movie, showLabels: Boolean = false, allowUpsell: Boolean = true, provideNowUtc: () -> Calendar) {
    val params = fromMovie(movie, provideNowUtc)

    val movieWebImages = movie.images.poster2x3
    val movieImages = movie.images.main16x9

    // True only for a non-null, non-blank upsell text, since a null text gives null == true, which
    // is false.
    val hasUpsellsContent = params.upsellLabelText?.isNotBlank() == true

    // imageRatio is read as it already stands on the card, unlike bindClip, which sets it.
    val imageUrl = when(imageRatio) {
        TV4BasicDescriptionCardRatio.HIGH -> movieWebImages.url
        else -> movieImages.url
    }

    // The last argument is true when the content has upsell text or allowUpsell is true, so with
    // the default allowUpsell it is always true.
    TV4BasicDescriptionCard.bindCard(this, imageUrl, showLabels, params, hasUpsellsContent || allowUpsell)
}

fun TV4BasicDescriptionCard.bindSeries(series: Series, allowUpsell: Boolean = true, showLabels: Boolean = false) {
    val params = fromSeries(series)

    Timber.d("MMMM - Title: ${series.title} - $params")

    val seriesWebImages = series.images.poster2x3
    val seriesImages = series.images.main16x9

    val hasUpsellsContent = params.upsellLabelText?.isNotBlank() == true

    val imageUrl = when(imageRatio) {
        TV4BasicDescriptionCardRatio.HIGH -> seriesWebImages.url
        else -> seriesImages.url
    }

    TV4BasicDescriptionCard.bindCard(this, imageUrl, showLabels, params, hasUpsellsContent || allowUpsell)
}
