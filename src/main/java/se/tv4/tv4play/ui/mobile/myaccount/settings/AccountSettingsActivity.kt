/*
 * Shows the account settings screen. onCreate inflates the layout and sets up the toolbar with the
 * settings title in place of the logo. Each onResume shows a spinner, then, in a lifecycle
 * coroutine, reads the stored user and fetches its package through the view model. When the fetch
 * returns, the spinner is hidden and the email, display name and package rows are filled. The
 * package row is hidden when no package came back. Two link cells are then set up: one opens the
 * account details URL in a WebView, and the other passes its click to
 * SettingsActivityClickListener with kind 0.
 */
package se.tv4.tv4play.ui.mobile.myaccount.settings

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.transition.TransitionManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.toolbar.setupActionBar
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4play.ui.mobile.web.WebViewActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityAccountSettingsBinding

class AccountSettingsActivity : BaseActivity() {

    private val viewModel by viewModel<AccountSettingsViewModel>()
    /**
     * Assigned in onCreate, which runs before onResume, so the coroutine always reads an
     * initialized binding.
     */
    private lateinit var binding: ActivityAccountSettingsBinding

    internal val urlConfig: UrlConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountSettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.bar.toolbar)
        supportActionBar?.apply {
            setupActionBar()
        }

        binding.bar.toolbarLogo.hide()
        binding.bar.toolbarTitleTextview.setTextOrHide(getString(R.string.settings_header))
    }

    override fun onResume() {
        super.onResume()

        // Show spinner while loading the user and the package
        binding.spinner.background.show()

        // This runs on every resume, so coming back to the screen refetches the package and sets
        // both click listeners again. The coroutine is cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            val userResponse = viewModel.userStore.user
            val packageResponse = viewModel.fetchUserPackage()

            binding.apply {
                // Animates all the visibility changes below as one delayed transition of the root
                // layout.
                TransitionManager.beginDelayedTransition(root)
                spinner.background.hide()

                layoutEmail.show()
                emailText.text = userResponse.username

                layoutUsername.show()
                usernameText.text = userResponse.displayName

                layoutPackage.setVisible(packageResponse != null)
                packageText.text = packageResponse?.name

                layoutLinks.show()
                cell2.apply {
                    // The title is looked up by id inside the cell. If it is missing, the cell
                    // keeps its default text but still gets its click listener.
                    val title = root.findViewById<TextView>(R.id.title)
                    if (title != null) {
                        title.text = getString(R.string.settings_logout_header)
                        title.setTextColor(getColor(R.color.on_secondary_container_link))
                        title.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_external_link,
                            0
                        )
                    }

                    // This cell shows the logout header; a click opens the account details page
                    // in the WebView, with the URL read from the config at click time.
                    root.setOnClickListener {
                        WebViewActivity.start(root.context, urlConfig.updateAccountDetailsUrl)
                    }
                }

                cell1.apply {
                    val title = root.findViewById<TextView>(R.id.title)
                    if (title != null) {
                        title.text = getString(R.string.privacy_link)
                        title.setTextColor(getColor(R.color.on_secondary_container_link))
                        title.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_external_link,
                            0
                        )
                    }

                    root.setOnClickListener(
                        SettingsActivityClickListener(this@AccountSettingsActivity, 0)
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun start(context: Context) {
            // Starts the activity with a plain explicit intent that carries no extras.
            context.startActivity(Intent(context, AccountSettingsActivity::class.java))
        }
    }
}
