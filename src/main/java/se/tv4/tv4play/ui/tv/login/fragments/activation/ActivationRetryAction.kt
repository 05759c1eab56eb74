/*
 * Callback run when the user retries from the error dialog. Every kind makes the same two calls on
 * the fragment's activation view model: first show loading, then start activation again.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

class ActivationRetryAction(
    private val fragment: ActivationBaseFragment,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.activationViewModel.showLoading()
                fragment.activationViewModel.initActivation()
            }
            1 -> {
                // Kind 1 and any other kind cast the fragment first, so a fragment of the wrong
                // subtype throws ClassCastException before anything runs.
                val codeFragment: ActivationBaseFragment = fragment as ActivationCodeFragment
                codeFragment.activationViewModel.showLoading()
                codeFragment.activationViewModel.initActivation()
            }
            else -> {
                val qrCodeFragment: ActivationBaseFragment = fragment as ActivationQrCodeFragment
                qrCodeFragment.activationViewModel.showLoading()
                qrCodeFragment.activationViewModel.initActivation()
            }
        }
    }
}
