/*
 * Shows a screen with a button that opens the configured portability URL in an external viewer and
 * a continue button that simply closes it. A startTracked flag on the view model is restored from
 * saved state in onCreate, set in onStart and written back in onSaveInstanceState.
 */
package se.tv4.tv4play.ui.mobile.portability

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4playtab.databinding.ActivityPortabilityBinding

class PortabilityActivity : AppCompatActivity() {
    private val viewModel: PortabilityViewModel by inject()
    private val urlConfig: UrlConfig by inject()

    private lateinit var binding: ActivityPortabilityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPortabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On first launch there is no bundle, so the flag starts false.
        viewModel.startTracked = savedInstanceState?.getBoolean("isStartTracked") ?: false

        binding.urlButton.setVisible(true)

        binding.urlButton.setOnClickListener {
            val uri = Uri.parse(urlConfig.portabilityUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            // Finishing right after launching the viewer removes this screen from the back stack.
            finish()
        }

        binding.continueWatching2.setOnClickListener {
            finish()
        }
    }

    /**
     * Any menu item, including the Up arrow, closes the screen and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isStartTracked", viewModel.startTracked)
    }

    override fun onStart() {
        super.onStart()

        viewModel.apply {
            // Only the first onStart changes the flag; after that, restores keep it true.
            if (!startTracked) {
                startTracked = true
            }
        }
    }

    companion object {}
}
