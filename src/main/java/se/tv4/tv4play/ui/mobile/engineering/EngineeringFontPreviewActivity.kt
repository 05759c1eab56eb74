/*
 * Shows a debug font preview screen from a view-bound layout. On TV devices the toolbar is hidden.
 * On other devices it becomes the support action bar with a fixed title and the shared action bar
 * setup.
 */
package se.tv4.tv4play.ui.mobile.engineering

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.common.widgets.toolbar.setupActionBar
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4playtab.databinding.ActivityEngineeringFontPreviewBinding

class EngineeringFontPreviewActivity : AppCompatActivity() {

    lateinit var binding: ActivityEngineeringFontPreviewBinding

    /**
     * The Up action is routed to the back action and always reports it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEngineeringFontPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (isTv()) {
            binding.toolbarBinding.toolbar.hide()
        } else {
            // The toolbar must be installed first, or supportActionBar would still be null and the
            // setup would be skipped.
            setSupportActionBar(binding.toolbarBinding.toolbar)
            binding.toolbarBinding.title.text = "Debug Settings - Font Preview"
            supportActionBar?.setupActionBar()
        }
    }

    companion object
}
