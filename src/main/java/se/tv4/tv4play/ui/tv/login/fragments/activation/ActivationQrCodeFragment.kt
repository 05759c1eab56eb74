/*
 * Shows a QR code for logging in, rounding the corners of the code image. Like the code screen, it
 * restarts activation in onResume, cancels the job in onPause, and observes the view model's QR
 * state for the lifetime of the view.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentLoginQrCodeBinding

/**
 * Shows a QR code that is scanned to log in.
 */
class ActivationQrCodeFragment : ActivationBaseFragment() {

    private var _binding: FragmentLoginQrCodeBinding? = null
    /**
     * Exposed as nullable, so it reads null outside the time between onCreateView and
     * onDestroyView.
     */
    val binding get() = _binding

    override val activationType: ActivationType
        get() = ActivationType.QR_CODE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentLoginQrCodeBinding.inflate(inflater, container, false)
            .apply { _binding = this }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        activationViewModel.activationJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        activationViewModel.initActivation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.pivotFrameLayout.setOnFocusSearchListener { focused, _ -> focused }
        // Keeps the image's existing shape model and only replaces every corner size with the
        // dimension resource.
        binding!!.qrCodeImageView.shapeAppearanceModel =
            binding!!.qrCodeImageView.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(resources.getDimension(R.dimen.login_qr_corners))
                .build()
        // Updates arrive only while the view lifecycle is active.
        activationViewModel.qrCodeState.observe(viewLifecycleOwner, ActivationStateObserver(this, 2))
    }

    companion object
}
