/*
 * Gathers what is shown as more information about a channel: texts, an optional parental rating,
 * images and a set of options. OptionsConfig holds each option as its own nullable config, so
 * play, share, openCdp and upsell can each be present or absent independently. Every class is
 * @Parcelize, so the whole tree can be written to a Parcel and rebuilt. This requires
 * ParentalRating and ShareAssetType to be types Parcelize can write.
 */
package se.tv4.tv4play.ui.common.channels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder

@Parcelize
data class ChannelMoreInfoConfig(
    val texts: TextsConfig,
    val parentalRating: ParentalRating?,
    val images: ImagesConfig,
    val options: OptionsConfig,
) : Parcelable {
    /**
     * Only title and tags are required; pass an empty list when there are no tags.
     */
    @Parcelize
    data class TextsConfig(
        val title: String,
        val airTime: String?,
        val description: String?,
        val tags: List<String>
    ) : Parcelable

    @Parcelize
    data class ImagesConfig(
        val image: String?,
        val logo: String?,
    ) : Parcelable

    @Parcelize
    data class OptionsConfig(
        val play: PlayOptionConfig?,
        val share: ShareOptionConfig?,
        val openCdp: OpenCdpOptionConfig?,
        val upsell: UpsellOptionConfig?
    ) : Parcelable {
        @Parcelize
        data class PlayOptionConfig(val assetId: String, val buttonText: String, val playable: Boolean) : Parcelable

        @Parcelize
        data class ShareOptionConfig(
            val assetId: String,
            val shareTitle: String,
            val assetType: ShareUrlBuilder.ShareAssetType
        ) : Parcelable

        @Parcelize
        data class UpsellOptionConfig(
            val loggedInBannerText: String,
            val loggedOutBannerText: String,
            val popupTitle: String,
            val tierName: String
        ) : Parcelable

        @Parcelize
        data class OpenCdpOptionConfig(
            val programId: String,
            val isNews: Boolean,
            val ambienceColor: Int?
        ) : Parcelable
    }
}
