/*
 * Hosts one content page opened from search. start() packs the page id, type and title into an
 * intent, and onCreate reads them back and places a ContentPageFragment in the root container. The
 * activity also reacts to account notifications by logging out, rebuilding itself or closing. It
 * can also pin or release the top of the content container.
 */
package se.tv4.tv4play.ui.mobile.search.pages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.mobile.BaseCastActivity
import se.tv4.tv4play.ui.mobile.page.ContentPageFragment
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivitySearchContentPageBinding

class SearchContentPageActivity : BaseCastActivity() {

    internal lateinit var binding: ActivitySearchContentPageBinding

    private val toolbarViewModel: ToolbarViewModel by viewModel()
    internal val colorViewModel: UIColorViewModel by viewModel()

    internal var animator: android.animation.ValueAnimator? = null

    override fun handleRenoNotification(notification: RenoNotification) {
        // Unmatched types are ignored; for LOGOUT_ALL, finish runs in the same coroutine only
        // after logout returns.
        when (notification.type) {
            "LOGOUT_ALL" -> lifecycleScope.launch { logout("/search"); finish() }
            // After the refresh the page is rebuilt, so its panels follow the new subscription.
            "SUBSCRIPTION_CHANGED" ->
                handleSubscriptionChanged { recreate() }
            "PROFILES_CHANGED" -> finish()
        }
    }

    // Pins the top of the content container to the parent, or releases it.
    fun setContentAnchored(anchored: Boolean) {
        // For example, anchored = true gives PARENT_ID, while false gives UNSET, which drops the
        // top-to-top constraint.
        val targetId = if (anchored) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        // Null when the container is absent or its params are not ConstraintLayout params, and
        // then nothing changes.
        val lp = findViewById<FragmentContainerView>(R.id.rootContainer)?.layoutParams as? ConstraintLayout.LayoutParams
        // Skips the update when the constraint already matches, so repeated calls with the same
        // value cause no relayout.
        if (lp != null && lp.topToTop != targetId) {
            lp.topToTop = targetId
            findViewById<FragmentContainerView>(R.id.rootContainer)?.requestLayout()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchContentPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarBinding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        val pageId = intent?.getStringExtra(EXTRA_PAGE_ID)
        val pageType = intent?.getStringExtra(EXTRA_PAGE_TYPE)
        val pageTitle = intent?.getStringExtra(EXTRA_PAGE_NAME)

        // If any of the three extras is missing, no fragment is added and the container stays
        // empty.
        if (pageId != null && pageType != null && pageTitle != null) {
            // This runs on every creation, including after recreate(), so a fresh fragment
            // replaces whatever the fragment manager restored.
            val fragment = ContentPageFragment.newInstance(pageId, pageType, pageTitle)

            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.rootContainer, fragment)
            transaction.commit()
        }

        // Both observers use the activity as owner, so delivery stops when it is destroyed.
        colorViewModel.events.observe(this, Observer(SearchContentPageActivityCallback(this, 0)))
        toolbarViewModel.state.observe(this, Observer(SearchContentPageActivityCallback(this, 1)))
    }

    private fun colorEvent(color: Int) {
        binding.background.setBackgroundColor(color)
    }

    private fun toolbarState(overlapsContent: Boolean) {
        setContentAnchored(overlapsContent)
    }


    companion object {
        const val EXTRA_PAGE_ID = "EXTRA_PAGE_ID"
        const val EXTRA_PAGE_TYPE = "EXTRA_PAGE_TYPE"
        const val EXTRA_PAGE_NAME = "EXTRA_PAGE_NAME"

        /**
         * The three values become the extras that onCreate reads back under the same keys; all
         * three are needed for a page to show.
         */
        fun start(context: Context, pageId: String, pageTypeId: String, pageTitle: String) {
            val contentPageIntent = Intent(context, SearchContentPageActivity::class.java)
            contentPageIntent.putExtra(EXTRA_PAGE_ID, pageId)
            contentPageIntent.putExtra(EXTRA_PAGE_TYPE, pageTypeId)
            contentPageIntent.putExtra(EXTRA_PAGE_NAME, pageTitle)
            context.startActivity(contentPageIntent)
        }
    }
}
