/*
 * Holds a context menu's display texts and its optional actions as one Parcelable value tree, so a
 * whole menu can be carried in an Android Bundle or Intent. Each action sits in its own nullable
 * field, and the companion extensions build changed copies rather than mutating a config.
 */
package se.tv4.tv4play.ui.common.contextmenu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.tv4.tv4play.domain.model.content.favorite.ParcelableFavoriteAsset
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder

@Parcelize
data class ContextMenuConfig(
    val texts: TextsConfig,
    val options: OptionsConfig,
) : Parcelable {
    @Parcelize
    data class TextsConfig(
        val title: String,
        val subtitle: String? = null,
        val description: String? = null,
        val assetDetails: AssetDetailsConfig?,
    ) : Parcelable {
        @Parcelize
        data class AssetDetailsConfig(
            val humanDuration: String,
            val humanTimeSincePublished: String,
        ) : Parcelable
    }

    /**
     * A null field means that option is absent, which is the state withSelectedOptions uses to
     * drop an option.
     */
    @Parcelize
    data class OptionsConfig(
        val play: PlayOptionConfig?,
        val share: ShareOptionConfig?,
        val toggleMyList: ToggleMyListOptionConfig?,
        val markAsSeenInCw: MarkAsSeenInCwOptionConfig?,
        val deleteFromCw: DeleteFromCwOptionConfig?,
        val openCdp: OpenCdpOptionConfig?,
    ) : Parcelable {
        @Parcelize
        data class PlayOptionConfig(
            val assetId: String,
            val buttonTitle: String?,
            val shouldFetchPersonalizedContent: Boolean,
        ) : Parcelable

        @Parcelize
        data class ShareOptionConfig(
            val assetId: String,
            val assetType: ShareUrlBuilder.ShareAssetType,
            val shareTitle: String,
            val buttonTitle: String,
        ) : Parcelable

        @Parcelize
        data class ToggleMyListOptionConfig(
            val favoriteAsset: ParcelableFavoriteAsset,
        ) : Parcelable

        @Parcelize
        data class MarkAsSeenInCwOptionConfig(
            val assetId: String,
        ) : Parcelable

        @Parcelize
        data class DeleteFromCwOptionConfig(
            val entryId: String,
        ) : Parcelable

        @Parcelize
        data class OpenCdpOptionConfig(
            val programId: String,
            val isNews: Boolean,
            val ambienceColor: Int?,
        ) : Parcelable
    }

    companion object {
        /**
         * Because it is declared inside the companion object, callers outside this class must
         * import it through the companion. It returns a new config with the same texts, and the
         * receiver is left unchanged.
         */
        fun ContextMenuConfig.withOptions(options: OptionsConfig) = copy(options = options)

        // Share, mark-as-seen and delete options are always kept; play, open CDP and
        // toggle my list are dropped when their flag is false.
        fun ContextMenuConfig.withSelectedOptions(
            includePlay: Boolean = true,
            includeOpenCdp: Boolean = true,
            includeToggle: Boolean = true,
        ): ContextMenuConfig {
            // The flags can only remove options, never add them: includePlay = false turns a
            // non-null play into null, while includePlay = true leaves a null play as null.
            return withOptions(
                OptionsConfig(
                    play = options.play?.takeIf { includePlay },
                    share = options.share,
                    toggleMyList = options.toggleMyList?.takeIf { includeToggle },
                    markAsSeenInCw = options.markAsSeenInCw,
                    deleteFromCw = options.deleteFromCw,
                    openCdp = options.openCdp?.takeIf { includeOpenCdp },
                ),
            )
        }
    }
}
