package se.tv4.tv4play.ui.mobile.myaccount.login

import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import se.tv4.tv4play.ui.mobile.login.AccountWebHostActivity
import se.tv4.tv4play.ui.mobile.login.AccountWebHostViewModel

/**
 * Starts the account web site at its login or register entry point and records when that screen
 * has returned.
 */
class AccountViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableLoginFinished = MutableLiveData<Unit>()
    val loginFinished: LiveData<Unit> = mutableLoginFinished

    fun launchLogin(launcher: ActivityResultLauncher<Intent>, signUp: Boolean = false) {
        val entryPoint = if (signUp) {
            AccountWebHostViewModel.AccountSiteEntryPoint.REGISTER
        } else {
            AccountWebHostViewModel.AccountSiteEntryPoint.LOGIN
        }
        launcher.launch(
            Intent(getApplication(), AccountWebHostActivity::class.java)
                .putExtra("se.tv4.tv4play.EXTRA_WEBSITE_ENTRYPOINT", entryPoint.value)
        )
    }

    fun onLoginActivityFinished() {
        mutableLoginFinished.value = Unit
    }
}
