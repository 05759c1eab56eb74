/*
 * Shows one page panel in full. A PagePanelSource arrives as an intent extra, onCreate hands it to
 * the view model and starts the fetch, and view-model state is observed for as long as the
 * activity lifecycle allows. Account notifications can close the screen, and a full logout is
 * carried out before closing.
 */
package se.tv4.tv4play.ui.mobile.showall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.app.util.stopAudioPlayback
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.common.widgets.toolbar.setupActionBar
import se.tv4.tv4play.ui.mobile.BaseCastActivity
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListenerSimple
import se.tv4.tv4play.ui.mobile.util.setupEdgeToEdge
import se.tv4.tv4playtab.databinding.ActivityShowAllBinding

class ShowAllActivity : BaseCastActivity() {
    /**
     * Notification types other than the three listed fall through the when and have no effect.
     */
    override fun handleRenoNotification(notification: RenoNotification) {
        when (notification.type) {
            "LOGOUT_ALL" ->
                lifecycleScope.launch {
                    // finish is called only after logout returns, so the screen stays open until
                    // logout is done.
                    logout("show-all")
                    finish()
                }

            "PROFILES_CHANGED" ->
                finish()

            "SUBSCRIPTION_CHANGED" ->
                handleSubscriptionChanged(ShowAllFetchOrFinishAction(this, 1))
        }
    }

    private val viewModel by viewModel<ShowAllViewModel>()

    internal lateinit var binding: ActivityShowAllBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowAllBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.let {
            it.setupActionBar()
        }

        setupEdgeToEdge(Color.Black.copy(alpha = 0.5f))
        applyWindowInsetsListenerSimple(binding.toolbarBinding.root, 0f)

        // A missing extra throws IllegalStateException, so this activity has to be launched
        // through start below.
        viewModel.panelSource =
            intent.getParcelableExtra<PagePanelSource>("PANEL_SOURCE")
                ?: error("ShowMoreActivity was missing required launch parameter")
        // panelSource is assigned before fetchPanel so the fetch has a source to read.
        viewModel.fetchPanel()

        viewModel.liveState.observe(this, ShowAllStateHandler(this, 2)::invoke)
    }

    override fun onResume() {
        super.onResume()
        stopAudioPlayback()
    }

    companion object {
        fun start(
            context: Context,
            panelSource: PagePanelSource,
        ) {
            // The extra key here must match the one read in onCreate, or onCreate throws.
            val intent = Intent(context, ShowAllActivity::class.java)
            intent.putExtra("PANEL_SOURCE", panelSource)
            context.startActivity(intent)
        }
    }
}
