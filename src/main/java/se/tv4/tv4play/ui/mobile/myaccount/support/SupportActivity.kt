/*
 * Hosts the help screen. It inflates activity_support, binds the toolbar layout included in it,
 * installs that toolbar as the action bar, and then fills in the toolbar's logo and title. Other
 * code opens the screen through the companion's startActivity(context).
 */
package se.tv4.tv4play.ui.mobile.myaccount.support

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.toolbar.setupActionBar
import se.tv4.tv4play.ui.common.widgets.view.setupLogo
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LayoutToolbarBinding

class SupportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_support, null, false)
        // The toolbar is found by hand inside the inflated root. If the layout has no
        // layout_toolbar, onCreate fails with a NullPointerException that names the missing
        // resource id.
        val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.layout_toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_toolbar))
            )
        val binding = LayoutToolbarBinding.bind(toolbarView)

        setContentView(root as ConstraintLayout)
        // This has to run before supportActionBar is read below; otherwise supportActionBar is
        // still null and the apply block is skipped.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setupActionBar()
        }

        binding.logo.setupLogo()
        binding.title.setTextOrHide(getString(R.string.label_help))
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SupportActivity::class.java))
        }
    }
}
