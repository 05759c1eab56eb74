/*
 * Renders a download control whose icon, progress ring and completion marker reflect an item's
 * offline state, and reports clicks as a DownloadAction. Construction inflates the layout, reads
 * the DownloadButton styleable attributes into the internal size and background fields, and
 * applies them through applyStyles. bind maps the item's OfflineState to a progress value, colours
 * and icon. It then installs a click listener that turns the same state into an action for the
 * supplied callback, replacing any listener from an earlier bind.
 */
package se.tv4.tv4play.ui.common.widgets.downloadButton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.common.widgets.view.showIf
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.DownloadButtonBinding

class DownloadButton
    @JvmOverloads
    constructor(context: Context, val attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributeSet, defStyle, 0) {
        // Assigned in inflateLayout during init; every other method relies on it being set.
        private lateinit var binding: DownloadButtonBinding
        // These pixel sizes and the drawable id below come from XML attributes, each 0 when the
        // attribute is absent; applyStyles pushes them into the child views.
        internal var trackThickness = 0
        internal var downloadPadding = 0
        internal var iconMargin = 0
        internal var backgroundRes = 0

        init {
            inflateLayout()
        }

        private fun inflateLayout() {
            // Inflated without attaching so the view can be added explicitly and then bound; the
            // binding wraps that single child.
            val view = LayoutInflater.from(context).inflate(R.layout.download_button, this, false)
            addView(view)
            binding = DownloadButtonBinding.bind(view)
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.DownloadButton,
                0,
                0,
            ).run {
                // The finally block recycles the TypedArray even if reading an attribute throws.
                try {
                    trackThickness = getDimensionPixelSize(R.styleable.DownloadButton_downloadTrackThickness, 0)
                    downloadPadding = getDimensionPixelSize(R.styleable.DownloadButton_downloadPadding, 0)
                    iconMargin = getDimensionPixelSize(R.styleable.DownloadButton_iconMargin, 0)
                    backgroundRes = getResourceId(R.styleable.DownloadButton_downloadBackgroundRes, 0)
                    val isAdsPage = getBoolean(R.styleable.DownloadButton_downloadButtonAdsPage, false)
                    binding.downloadView.let { constraintLayout ->
                        val params = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
                        // On ads pages the download view's top is pinned to the parent's top;
                        // elsewhere the top constraint is cleared, leaving the remaining
                        // constraints to place it.
                        params.topToTop = if (!isAdsPage) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
                        constraintLayout.layoutParams = params
                    }
                } finally {
                    recycle()
                }
            }
            applyStyles()
        }

        // Because the fields are mutable, changing them and calling this again re-applies the
        // values; a backgroundRes of 0 clears the background.
        internal fun applyStyles() {
            with(binding) {
                downloadProgress.trackThickness = trackThickness
                downloadIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    updateMargins(top = iconMargin, bottom = iconMargin, left = iconMargin, right = iconMargin)
                }
                downloadView.apply {
                    setPadding(downloadPadding, downloadPadding, downloadPadding, downloadPadding)
                    setBackgroundResource(backgroundRes)
                }
            }
        }

        internal fun bind(
            data: CdpPageItem.OfflineMetaData?,
            onClick: (DownloadAction) -> Unit,
        ) {
            // A null data leaves every flag false, so the button shows the plain download icon
            // with 0 progress.
            val isDownloadComplete = data?.offlineState == OfflineState.Completed
            val isDownloading = data?.offlineState == OfflineState.Downloading
            val isFailed = data?.offlineState == OfflineState.Failed
            val isDownloadPending = data?.offlineState == OfflineState.Queued || data?.offlineState == OfflineState.Waiting
            val isRenewLicensePending = data?.offlineState == OfflineState.RenewLicense
            val progress =
                when {
                    // Failed, pending and renew states fill the ring completely so it reads as a
                    // coloured outline; otherwise the real percentage is used, e.g. Downloading at
                    // 42 gives 42, and a missing percentage gives 0.
                    isFailed || isDownloadPending || isRenewLicensePending -> 100
                    else -> data?.percentDownload ?: 0
                }
            val progressColor =
                when {
                    isFailed -> R.color.failed
                    isDownloadPending -> R.color.queued
                    isRenewLicensePending -> R.color.renew_license
                    else -> R.color.tv4warm_90
                }
            val iconRes =
                when {
                    isFailed || isRenewLicensePending -> R.drawable.ico_ui_download_error
                    isDownloading -> R.drawable.ico_ui_download_pause
                    else -> R.drawable.ico_ui_download
                }
            val iconColor =
                when {
                    isFailed -> R.color.failed
                    isRenewLicensePending -> R.color.renew_license
                    // Any state other than Completed, including Downloading, Paused and null, gets
                    // the tv4warm tint; Completed falls through to tv4warm_90.
                    !isDownloadComplete -> R.color.tv4warm
                    else -> R.color.tv4warm_90
                }

            with(binding) {
                downloadCompletedIndicator.showIf(isDownloadComplete)
                downloadIcon.apply {
                    setImageResource(iconRes)
                    setColorFilter(ContextCompat.getColor(context, iconColor))
                    // While queued or waiting the icon is hidden and the ring spins
                    // indeterminately; no progress value is set then, so the 100 computed above
                    // only reaches the ring for Failed and RenewLicense.
                    showIf(!isDownloadPending)
                }
                downloadProgress.apply {
                    isIndeterminate = isDownloadPending
                    setIndicatorColor(ContextCompat.getColor(context, progressColor))
                    if (!isDownloadPending) {
                        setProgressCompat(progress, true)
                    }
                }
                // The listener captures this call's data, so a click acts on the state from the
                // latest bind rather than on any later change that has not been bound.
                downloadButtonContainer.setOnClickListener {
                    // The action depends on the current offline state of the item
                    val action =
                        when (data?.offlineState) {
                            OfflineState.Downloading -> DownloadAction.ABORT
                            OfflineState.Completed -> DownloadAction.REMOVE
                            OfflineState.Queued, OfflineState.Waiting -> DownloadAction.QUEUED_RESUME
                            OfflineState.Failed -> DownloadAction.FAILED_RESUME
                            OfflineState.RenewLicense -> DownloadAction.RENEW_ACTIVE_LICENSE
                            OfflineState.Paused -> DownloadAction.DOWNLOAD
                            else -> DownloadAction.DOWNLOAD
                        }
                    onClick(action)
                }
                // The button is made visible on every bind, whatever the state.
                show()
            }
        }
    }
