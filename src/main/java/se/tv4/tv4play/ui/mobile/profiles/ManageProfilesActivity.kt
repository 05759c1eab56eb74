/*
 * Hosts the profile-management screens in one container and drives them from the view model's UI
 * state. Each emitted state chooses the fragment to show, or finishes the activity once the UI
 * stack is empty, and then sets the toolbar title. The up button and back both pop one entry from
 * the view model's UI stack. A failed profile-settings request shows an error dialog whose buttons
 * either retry the fetch or close the activity through ProfilesDialogAction. A caller can pass a
 * page title through createIntent, and that title overrides every per-screen title.
 */
package se.tv4.tv4play.ui.mobile.profiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.profiles.fragments.ConfirmDeleteProfileFragment
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesState
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi
import se.tv4.tv4play.ui.mobile.profiles.fragments.ManageProfileFragment
import se.tv4.tv4play.ui.mobile.profiles.fragments.SelectAvatarFragment
import se.tv4.tv4play.ui.mobile.profiles.fragments.SelectProfileFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityManageProfilesBinding

class ManageProfilesActivity : BaseActivity() {
    /**
     * Public because ProfilesDialogAction calls it to retry the settings fetch; the fragments
     * reach the same instance through activityViewModel.
     */
    val viewModel: ManageProfilesViewModel by viewModel()

    private lateinit var binding: ActivityManageProfilesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityManageProfilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Read once in onCreate; when non-null it replaces the title of every screen.
        val pageTitle = intent?.getStringExtra(KEY_SELECT_PROFILE_PAGE_TITLE)
        // Each state first navigates and then retitles; with this activity as owner, updates stop
        // once it is destroyed.
        viewModel.uiStateLiveData.observe(this) { state ->
            navigate(state)
            updateTitle(state, pageTitle)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up acts exactly like back: one UI stack entry is popped and true marks the item as
            // handled.
            viewModel.popUiStack(1)
        } else {
            return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onBackPressed() {
        // The screens are swapped without a fragment back stack, so back drops one entry from the
        // view model's UI stack; popping the last one empties it and navigate finishes the activity.
        viewModel.popUiStack(BACKPRESS_COUNT)
    }

    private fun updateTitle(state: ManageProfilesState, pageTitle: String?) {
        // Example: with no intent title and currentUi EDIT_PROFILE, the toolbar shows
        // profiles_add_modify_title_edit; with SELECT_PROFILE_TO_USE or null, the text is set to
        // null and the toolbar shows nothing.
        binding.toolbarTitle.text = pageTitle ?: titleOf(state.currentUi)?.let { getString(it) }
    }

    /**
     * Profile selection has no title of its own; it shows only a title passed in the intent.
     */
    private fun titleOf(ui: ManageProfilesUi?): Int? =
        when (ui) {
            ManageProfilesUi.SELECT_PROFILE_TO_EDIT -> R.string.profiles_select_profile_title_to_edit
            ManageProfilesUi.ADD_PROFILE -> R.string.profiles_add_modify_title_move_to_add_profile
            ManageProfilesUi.EDIT_PROFILE -> R.string.profiles_add_modify_title_edit
            ManageProfilesUi.CONFIRM_REMOVE_PROFILE -> R.string.profiles_remove_title
            ManageProfilesUi.SELECT_AVATAR -> R.string.profiles_select_avatar_title
            ManageProfilesUi.SELECT_PROFILE_TO_USE, null -> null
        }

    private fun navigate(state: ManageProfilesState) {
        // An emptied UI stack shows no fragment and no alert, but the title below is still updated;
        // with nothing left to show the activity closes.
        if (state.currentUi == null) {
            finish()
            return
        }

        // Retrying from this dialog refetches the profile settings; closing it finishes the
        // activity. A failed settings request wins over any screen switch.
        if (state.profileSettingsRequest is RequestState.Failure) {
            // Returning here leaves whichever fragment was already shown in place behind the
            // dialog.
            ErrorDialog.showErrorDialog(this, ProfilesDialogAction(this, RETRY_FETCH_CONFIG), ProfilesDialogAction(this, FINISH_ACTIVITY))
            return
        }

        // SELECT_PROFILE_TO_EDIT and SELECT_PROFILE_TO_USE both fall to else and share
        // SelectProfileFragment; ADD_PROFILE and EDIT_PROFILE share ManageProfileFragment.
        when (state.currentUi) {
            ManageProfilesUi.ADD_PROFILE, ManageProfilesUi.EDIT_PROFILE -> {
                showFragment(ManageProfileFragment())
            }
            ManageProfilesUi.CONFIRM_REMOVE_PROFILE -> {
                showFragment(ConfirmDeleteProfileFragment())
            }
            ManageProfilesUi.SELECT_AVATAR -> {
                showFragment(SelectAvatarFragment())
            }
            else -> {
                showFragment(SelectProfileFragment())
            }
        }
    }

    fun showFragment(fragment: BaseFragment) {
        val visibleFragment = binding.container.getFragment<Fragment>()
        // Only the classes are compared. Moving from ADD_PROFILE to EDIT_PROFILE, or receiving the
        // same state again, keeps the current instance and its view state, and the newly built
        // fragment is dropped unused.
        if (fragment.javaClass != visibleFragment?.javaClass) {
            // The fragment is replaced without addToBackStack, so system back never pops a
            // fragment here.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(binding.container.id, fragment)
                .commit()
        }
    }

    companion object {
        private const val BACKPRESS_COUNT = 1
        private const val KEY_SELECT_PROFILE_PAGE_TITLE = "KEY_SELECT_PROFILE_PAGE_TITLE"

        /**
         * Passes no page title, so the per-screen titles are used.
         */
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        fun createIntent(
            context: Context,
            pageTitle: String? = null
        ): Intent {
            // With CLEAR_TOP, any activities above an existing instance of this one in the task
            // are closed. A null pageTitle is stored as null and read back as null.
            return Intent(context, ManageProfilesActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(KEY_SELECT_PROFILE_PAGE_TITLE, pageTitle)
        }
    }
}
