/*
 * Hosts the profile screens in a single fragment container. It observes the view model's state
 * through ProfilesStateHandler, which swaps fragments in and shows or hides the loader. On every
 * resume it asks the view model to open the profile list or to select a profile automatically,
 * according to the launch intent's flag.
 */
package se.tv4.tv4play.ui.tv.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivitySelectProfileBinding

class ProfilesActivity : FragmentActivity() {

    /**
     * Obtained through Koin. It is not private because the retry actions and fragments call into
     * it directly.
     */
    val viewModel: ProfilesViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0

        private const val PROFILE_AUTOMATIC_SELECTION = "PROFILE_AUTOMATIC_SELECTION"

        // onResume reads this flag, and it defaults to false when the extra is absent.
        fun newIntent(context: Context, automaticSelection: Boolean): Intent {
            return Intent(context, ProfilesActivity::class.java).apply {
                putExtra(PROFILE_AUTOMATIC_SELECTION, automaticSelection)
            }
        }
    }

    /**
     * Replaces the screen in the container, so no earlier screen stays beneath it to take the
     * focus or a press; the tag is what onKeyDown looks up.
     */
    internal fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, tag).commit()
    }

    /**
     * Set in onCreate before the state observer is registered, because the handler uses its loader
     * container. Reading it earlier throws.
     */
    internal lateinit var binding: ActivitySelectProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.state.observe(this, ProfilesStateHandler(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is swallowed while the profile picker is visible
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The variable name aside, this looks up the profile list by the tag that
            // ProfilesStateHandler gives it for ShowProfileList.
            val addProfileFragment =
                supportFragmentManager.findFragmentByTag("SELECT_PROFILE_FRAGMENT")
            if (addProfileFragment?.isVisible == true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // Because this runs on every resume and not just on creation, returning to this activity
        // reopens the list or retries automatic selection.
        val isAutomaticSelect = intent.getBooleanExtra(PROFILE_AUTOMATIC_SELECTION, false)

        viewModel.openProfileListOrAutomaticSelect(isAutomaticSelect)
    }
}
