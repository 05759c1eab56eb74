/*
 * Shows the details of one selected guide entry: a cover image, a logo, texts, a flow of tag views
 * and optional share, play, detail-page and upsell controls. The view binding exists only between
 * onCreateView and onDestroyView, so a bindConfig call made while the fragment has no view does
 * nothing. Each bindConfig call first removes the tag views added by the previous call, which are
 * tracked by id in tagViewIds, and then rebuilds them from the new config. Each control is shown
 * or hidden by whether its option is present, and its click handler captures that option's values
 * from the latest bind.
 */
package se.tv4.tv4play.ui.common.channels

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.services.image.trasforms.RoundedCornersTransformation
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.common.widgets.parentalrating.bindParentalRating
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder
import se.tv4.tv4play.ui.mobile.upsell.UpsellMessageFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentChannelSelectedEpgContentBinding

class ChannelSelectedEpgContentFragment : Fragment() {

    private val userStore: UserStore by inject()
    private val playerLauncher: PlayerLauncher by inject()
    private val tvPlayerLauncher: TvPlayerLauncher by inject()
    private val urlConfig: UrlConfig by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to
     * views that have been destroyed.
     */
    internal var binding: FragmentChannelSelectedEpgContentBinding? = null

    // Ids of the tag views currently added to the tag container
    private val tagViewIds = ArrayList<Int>()
    /**
     * This is lazy because requireContext() throws until the fragment is attached, so the drawable
     * can only be resolved after that.
     */
    private val placeholderDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.default_cover)
    }

    /**
     * Bounds are set here because setCompoundDrawablesRelative draws a drawable with its own
     * bounds, and without them the icon would not show.
     */
    private val playEnabledIcon: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_channel_enabled_24)
            ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }

    private val playDisabledIcon: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_channel_disabled_24)
            ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChannelSelectedEpgContentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Can be called again with a new config: tags, rating and buttons are reset each time rather
     * than added on top of the previous state.
     */
    fun bindConfig(config: ChannelMoreInfoConfig) {
        binding?.run {
            // With no image URL the default cover is set directly. With a URL, the same cover is
            // the placeholder until the rounded image loads.
            if (config.images.image != null) {
                ImageRender.loadRoundedCorners(
                    requireContext(),
                    image,
                    config.images.image,
                    root.context.getDrawable(R.drawable.default_cover),
                    R.dimen.ds_cover_corner_radius,
                    cornerType = RoundedCornersTransformation.CornerType.TOP
                )
            } else {
                image.setImageResource(R.drawable.default_cover)
            }
            // View binding makes logo nullable, so this layout variant may have no logo view. The
            // same holds for shareButton and upsellButton.
            logo?.let {
                ImageRender.loadImage(requireContext(), it, config.images.logo)
            }
            title.text = config.texts.title
            description.text = config.texts.description
            airTime.text = config.texts.airTime
            // The rating is detached from the flow before it may be re-added below, so repeated
            // binds never leave it in the flow twice.
            tagFlow.removeView(binding?.metadataRating)
            // Each old tag is removed from both the flow and the container. For example, a
            // previous config with tags A and B left two ids here, and both views are dropped
            // before the new tags are built.
            tagViewIds.forEach {
                val tagView = binding?.tagContainer?.findViewById<View>(it)
                tagFlow.removeView(tagView)
                binding?.tagContainer?.removeView(tagView)
            }
            tagViewIds.clear()
            // With a rating, the rating view is bound and placed first in the flow. Without one,
            // it is hidden.
            config.parentalRating?.run {
                metadataRating.bindParentalRating(this)
                tagFlow.addView(metadataRating)
            } ?: metadataRating.hide()
            config.texts.tags.forEach {
                val tagTextView = TextView(requireContext())
                tagTextView.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tagTextView.setTextAppearance(R.style.TextAppearance_Tv4_Bold14Black70)
                tagTextView.text = it
                // A generated id is needed because the flow refers to its views by id, and the
                // next bind finds old tags by this id.
                tagTextView.id = View.generateViewId()
                tagViewIds.add(tagTextView.id)
                tagContainer.addView(tagTextView)
                tagFlow.addView(tagTextView)
            }
            // If there is no rating and the tag list is empty, the whole flow is hidden.
            tagFlow.setVisible(metadataRating.isVisible || tagViewIds.isNotEmpty())
            config.options.run {
                // The container shows if any of share, detail page or play is present. Upsell is
                // not counted because it has its own banner.
                binding?.optionsContainer?.setVisible(share != null || openCdp != null || play != null)
                share?.let { shareOption ->
                    shareButton?.apply {
                        show()
                        setOnClickListener {
                            // Opens a system chooser that shares the URL built from the asset type
                            // and id as plain text.
                            startActivity(
                                Intent.createChooser(
                                    Intent(Intent.ACTION_SEND)
                                        .setType("text/plain")
                                        .putExtra(
                                            Intent.EXTRA_TEXT,
                                            ShareUrlBuilder(urlConfig).buildShareUrl(shareOption.assetType, shareOption.assetId)
                                        ),
                                    null
                                )
                            )
                        }
                    }
                } ?: shareButton?.hide()
                play?.let { playOption ->
                    playButton.apply {
                        show()
                        // The start icon reflects whether the asset can be played.
                        setCompoundDrawablesRelative(
                            if (playOption.playable) playEnabledIcon else playDisabledIcon,
                            null,
                            null,
                            null
                        )
                        text = playOption.buttonText
                        // A TV plays in its own player, as CdpLauncher opens its own detail page.
                        setOnClickListener {
                            if (requireContext().isTv()) {
                                tvPlayerLauncher.launch(requireActivity(), playOption.assetId, trackingPageName = "/channels/tableau")
                            } else {
                                playerLauncher.launch(requireActivity(), playOption.assetId, pagePanelSource = PagePanelSource.fromPageName("/channels/tableau"))
                            }
                        }
                        // When the asset is not playable the button is disabled, so the click
                        // listener above never fires.
                        isEnabled = playOption.playable
                    }
                } ?: playButton.hide()
                openCdp?.let { cdpOption ->
                    cdpButton.apply {
                        show()
                        setOnClickListener { CdpLauncher.launch(requireActivity(), cdpOption.programId, cdpOption.ambienceColor) }
                    }
                } ?: cdpButton.hide()
                upsell?.let { upsellOption ->
                    upsellText.text = if (userStore.user.isLoggedIn())
                        upsellOption.loggedInBannerText
                    else
                        upsellOption.loggedOutBannerText

                    upsellButton?.setOnClickListener {
                        UpsellMessageFragment.createInstance(upsellOption.popupTitle, upsellOption.tierName)
                            .show(childFragmentManager, "UpsellMessageFragment")
                    }
                }
                // The banner is hidden whenever the config has no upsell option.
                upsellBanner.setVisible(upsell != null)
            }
        }
    }

    companion object
}
