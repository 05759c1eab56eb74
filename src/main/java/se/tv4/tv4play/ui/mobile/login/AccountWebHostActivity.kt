/*
 * Hosts an account web flow: on first creation it reads an entry-point extra from the intent,
 * falls back to LOGIN when it is missing or unmatched, and adds the matching fragment to the
 * container. Login passes an email extra on to its fragment, while register passes its entry-point
 * value. The activity then observes the view model's login state, sending each value to a
 * completion handler, while results from launched activities go to a finisher bound to this
 * activity.
 */
package se.tv4.tv4play.ui.mobile.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.mobile.BaseActivity

class AccountWebHostActivity : BaseActivity() {

    val viewModel by viewModel<AccountWebHostViewModel>()

    /**
     * Created as a property initializer so it is registered before the activity starts, as the
     * result API requires.
     */
    val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultFinisher(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.host_activity)

        val entryPoint = AccountWebHostViewModel.AccountSiteEntryPoint
                .values()
                .find { it.value == intent?.extras?.getString("se.tv4.tv4play.EXTRA_WEBSITE_ENTRYPOINT") }
                ?: AccountWebHostViewModel.AccountSiteEntryPoint.LOGIN

        // On restore the fragment manager re-creates the existing fragment, so adding again would
        // stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val containerId = R.id.container
            val fragment = when (entryPoint) {
                AccountWebHostViewModel.AccountSiteEntryPoint.LOGIN -> AccountWebHostFragment.newInstance(intent?.extras?.getString("se.tv4.tv4play.EXTRA_EMAIL"))
                AccountWebHostViewModel.AccountSiteEntryPoint.REGISTER -> AccountWebHostFragment().apply {
                    arguments = Bundle().apply {
                        putString("se.tv4.tv4play.EXTRA_WEBSITE_ENTRYPOINT", AccountWebHostViewModel.AccountSiteEntryPoint.REGISTER.value)
                    }
                }
            }
            add(containerId, fragment)
            commit()
        }

        viewModel.loginState.observe(this, LoginCompletionHandler(this, 0)::invoke)
    }

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, AccountWebHostActivity::class.java).apply {
            // Setting LOGIN explicitly gives the same result as omitting the extra, since onCreate
            // defaults to LOGIN.
            putExtra("se.tv4.tv4play.EXTRA_WEBSITE_ENTRYPOINT", AccountWebHostViewModel.AccountSiteEntryPoint.LOGIN.value)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
