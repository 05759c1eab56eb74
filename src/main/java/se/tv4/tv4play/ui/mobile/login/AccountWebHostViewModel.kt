/*
 * Builds the account web page URL from remote config and turns tokens from the page into a native
 * login whose progress is published as LiveData. The fragment sets entryPoint and email before
 * calling createWebPageUrl; login then moves loginState from LOADING to SUCCESS or FAILURE.
 */
package se.tv4.tv4play.ui.mobile.login

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.services.account.MobileLoginAction

class AccountWebHostViewModel(
    private val loginAction: MobileLoginAction,
    val gson: Gson,
    private val remoteConfigCache: RemoteConfigCache,
    val clientIdentity: ClientIdentity
) : ViewModel() {

    enum class AccountSiteEntryPoint(val value: String) {
        LOGIN("login"),
        REGISTER("register"),
    }

    enum class MobileLoginState {
        LOADING, SUCCESS, FAILURE
    }

    var loginJob: Job? = null

    var email: String? = null

    /**
     * Set through value inside viewModelScope, which runs on the main thread; observers read it
     * through loginState.
     */
    val mutableLoginState = MutableLiveData<MobileLoginState>()

    val loginState: LiveData<MobileLoginState> = mutableLoginState

    var entryPoint = AccountSiteEntryPoint.LOGIN

    /**
     * Builds the account site URL for the current entry point, with the preset email if any
     */
    fun createWebPageUrl(): String = StringBuilder().let {
        // The base URL is read from the cached remote config at call time and chosen by the entry
        // point.
        it.append(
            when (entryPoint) {
                AccountSiteEntryPoint.LOGIN -> remoteConfigCache.getConfig().webLoginPageUrl
                AccountSiteEntryPoint.REGISTER -> remoteConfigCache.getConfig().webRegisterPageUrl
            },
        )
        it.append("?client=$CLIENT_ID")
        // Encoding keeps characters like space and @ inside the value; for the email "a b@c" the
        // URL ends "?client=example-client-id&email=a%20b%40c".
        email?.let { email -> it.append("&email=${Uri.encode(email)}") }
        it.toString()
    }

    /**
     * Start login
     */
    fun login(token: String, refreshToken: String) {
        loginJob = viewModelScope.launch {
            // LOADING is published before the suspending call, so observers see it before the
            // result.
            mutableLoginState.value = MobileLoginState.LOADING
            val success = loginAction.loginFromToken(
                token,
                refreshToken,
                3,
                2_000L
            )
            if (success) {
                mutableLoginState.value = MobileLoginState.SUCCESS
            } else {
                mutableLoginState.value = MobileLoginState.FAILURE
            }
        }
    }

    companion object {
        private const val CLIENT_ID = "example-client-id"
    }
}
