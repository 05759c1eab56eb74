/*
 * Base class for activation screens. Each subclass names its activation type, shares the
 * activity-scoped view model, and observes its login state while the fragment's view exists.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.android.parcel.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.services.tracking.TrackingManager

abstract class ActivationBaseFragment : Fragment() {
    abstract val activationType: ActivationType

    val activationViewModel: ActivationViewModel by activityViewModel()

    val trackingManager: Lazy<TrackingManager> = inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activationViewModel.loginState.observe(viewLifecycleOwner, ActivationStateObserver(this, 0))
    }

    companion object {
        /**
         * Outcome of an activation. The success case carries a user name and token and is
         * Parcelable, so it can travel in a Bundle.
         */
        sealed class ActivationResult {
            @Parcelize
            data class ActivationSuccess(
                val userName: String,
                val token: String
            ) : ActivationResult(), Parcelable
        }
    }
}
