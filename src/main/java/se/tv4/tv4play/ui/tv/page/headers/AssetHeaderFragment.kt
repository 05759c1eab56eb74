/*
 * Shows a header for an asset on the content page, driven by the header state of a view model
 * shared with the host activity. Once the view exists, a coroutine collects that state. Every
 * emission first hides the header, and only a landscape asset state fills the title, description,
 * genres, logo and label and shows it again. The binding lives from onCreateView to onDestroyView,
 * and the collecting job is cancelled there so later emissions never reach a cleared binding.
 */
package se.tv4.tv4play.ui.tv.page.headers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.labels.bindLabel
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel
import se.tv4.tv4playtab.databinding.LayoutTvStandardProgramModuleBinding

@StabilityInferred(parameters = 0)
class AssetHeaderFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use with !! must run only while
     * the view exists.
     */
    private var binding: LayoutTvStandardProgramModuleBinding? = null

    /**
     * Kept so onDestroyView can stop the collection, because lifecycleScope belongs to the
     * fragment and outlives each of its views.
     */
    private var viewCreatedJob: Job? = null

    private val viewModel: TVContentPageViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutTvStandardProgramModuleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreatedJob?.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreatedJob = lifecycleScope.launch {
            // Hiding on every emission means any state other than a landscape asset, including the
            // else branch, leaves the header hidden.
            viewModel.headerState.onEach {
                binding!!.root.setVisible(false)
            }.collect {
                when (it) {
                    is TVContentPageViewModel.HeaderState.ShowAsset -> {
                        with(binding!!) {
                            // A portrait ratio, for example, takes the else branch and keeps the
                            // header hidden.
                            if (it.ratio == MediaPanelCardDisplayRatio.LANDSCAPE) {
                                val assetHeaderContent = it.assetHeaderContent

                                title.text = assetHeaderContent.title
                                description.text = assetHeaderContent.description
                                genres.setTextOrHide(assetHeaderContent.genres)

                                // Logo
                                val brandedLogoUrl = assetHeaderContent.brandedLogo
                                // Without a logo location the logo view is hidden, so an earlier
                                // asset's logo does not stay visible.
                                if (brandedLogoUrl != null) {
                                    ImageRender.loadImage(
                                        root.context,
                                        brandedLogo,
                                        brandedLogoUrl,
                                        animate = true,
                                    )
                                    brandedLogo.showView()
                                } else {
                                    brandedLogo.hideView()
                                }

                                // Label
                                val labelParams = assetHeaderContent.labelParams
                                // Without label settings the label is hidden rather than keeping
                                // an earlier binding.
                                if (labelParams != null) {
                                    label.bindLabel(labelParams)
                                } else {
                                    label.hide()
                                }

                                // The header is shown only after every field is bound, so a
                                // half-filled header never appears.
                                root.setVisible(true)
                            } else {
                                root.setVisible(false)
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    companion object
}
