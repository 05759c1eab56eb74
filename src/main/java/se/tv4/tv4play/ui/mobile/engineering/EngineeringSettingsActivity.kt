/*
 * Shows the debug settings screen. onCreate inflates the bound layout and installs its toolbar as
 * the action bar with an Up button and a fixed title. Up presses are handled as back presses.
 */
package se.tv4.tv4play.ui.mobile.engineering

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import se.tv4.tv4playtab.databinding.ActivityEngineeringSettingsBinding

class EngineeringSettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivityEngineeringSettingsBinding

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEngineeringSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar is installed first so that supportActionBar is non-null and the apply block
        // below runs.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Debug Settings"
        }
    }

    companion object
}
