/*
 * Engineering settings screen that wires its buttons to listener objects and shows the outcome of
 * My List additions as toasts. SettingsButtonListener and EngineeringNavigationListener call back
 * into this fragment. They read the asset id field through the shared binding and reach the view
 * model. The view model's responses flow is collected here and each result is shown as a long
 * toast. The binding is only set in onCreateView, so listeners are attached afterwards in
 * onViewCreated.
 */
package se.tv4.tv4play.ui.mobile.engineering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentEngineeringSettingsBinding

class EngineeringSettingsFragment : Fragment() {

    /**
     * Public so the listeners can reach the view model and its offline service.
     */
    val viewModel: EngineeringViewModel by viewModel()
    private val settingsStore: EngineeringSettingsStore by inject()

    private lateinit var binding: FragmentEngineeringSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEngineeringSettingsBinding.inflate(inflater, container, false)
        binding.debugSettings.hide()
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // Because the flow has no replay, results emitted while no view is collecting are never
        // shown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.responses.collect { response ->
                val message = when (response) {
                    is MyListResponse.AddToListFailed -> getString(
                        R.string.engineering_settings_my_list_error,
                        response.assetId,
                        response.error.message
                    )
                    is MyListResponse.AddToListSucceeded -> getString(
                        R.string.engineering_settings_my_list_success,
                        response.assetId
                    )
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.enableApiFlags.setOnClickListener(SettingsButtonListener(binding, this))

        binding.myListAddSimple.setOnClickListener(SettingsButtonListener(this, binding, SettingsButtonListener.MY_LIST_ADD_CLIP))
        binding.myListAddEpisode.setOnClickListener(SettingsButtonListener(this, binding, SettingsButtonListener.MY_LIST_ADD_SERIES))
        binding.myListAddClip.setOnClickListener(SettingsButtonListener(this, binding, SettingsButtonListener.MY_LIST_ADD_MOVIE))

        binding.browseGraphcallLog.setOnClickListener(EngineeringNavigationListener(this, EngineeringNavigationListener.BROWSE_GRAPHCALL_LOG))
        binding.browseFontPreview.setOnClickListener(EngineeringNavigationListener(this, EngineeringNavigationListener.BROWSE_FONT_PREVIEW))
        binding.housekeeping.setOnClickListener(EngineeringNavigationListener(this, EngineeringNavigationListener.HOUSEKEEPING))
    }

    /**
     * Called by SettingsButtonListener. It passes the id text as it stands, blank included, and
     * the request and its toast are left to the view model and the collector above.
     */
    fun addAssetToList(binding: FragmentEngineeringSettingsBinding, favoriteType: FavoriteType) {
        val assetId = binding.id.text.toString()
        viewModel.addAssetToMyList(assetId, favoriteType)
    }
}
