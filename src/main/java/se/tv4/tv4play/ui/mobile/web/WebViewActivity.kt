/*
 * Shows a single URL in a WebViewFragment under the app toolbar. Callers open it through start,
 * which puts the URL in the intent. onCreate reads that URL back and hands it to the fragment as
 * an argument. The key "URL_ARG" must match the one WebViewFragment reads.
 */
package se.tv4.tv4play.ui.mobile.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.tv4.tv4play.ui.common.widgets.toolbar.setupActionBar
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity() {

    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The toolbar from the inflated layout becomes the action bar before setupActionBar styles
        // it.
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.let {
            it.setupActionBar()
        }

        supportFragmentManager.beginTransaction().apply {
            // A missing URL fails fast here. This cannot happen when the activity is launched
            // through start.
            val url = intent.getStringExtra(URL_ARG) ?: throw IllegalArgumentException("Url argument was null")
            // This runs on every onCreate, including recreation with saved state, so a new
            // fragment replaces whatever fragment the content container held.
            replace(R.id.content, WebViewFragment().apply { arguments = Bundle().apply { putString(URL_ARG, url) } })
        }.commit()
    }

    companion object {
        private const val URL_ARG = "URL_ARG"

        /**
         * The URL travels as a string extra under URL_ARG and is read back in onCreate.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL_ARG, url)
            }
            context.startActivity(intent)
        }
    }
}
