/*
 * Turns one activation request state into a LiveData that emits a single value in the view model's
 * scope. Kind 0 maps it to a user-code resource state, kind 1 maps it to a QR-code resource state,
 * and any other kind passes the request state through unchanged.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import se.tv4.tv4play.domain.model.account.InitActivationResult
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.ResourceState

// kind selects the produced state: 0 user code, 1 QR code, otherwise login state
class ActivationStateMapper(
    private val activationViewModel: ActivationViewModel,
    private val kind: Int
) : Function1<RequestState<*>, LiveData<*>> {
    override fun invoke(requestResult: RequestState<*>): LiveData<*> = when (kind) {
        // The timeout is how long the block keeps running after losing its last observer. The code
        // branches use 5000 ms and the pass-through uses 500 ms.
        0 -> liveData<ResourceState<*>>(
            activationViewModel.viewModelScope.coroutineContext,
            5000L
        ) {
            emit(userCodeStateBlock(requestResult))
        }
        1 -> liveData<ResourceState<*>>(
            activationViewModel.viewModelScope.coroutineContext,
            5000L
        ) {
            emit(qrCodeStateBlock(requestResult))
        }
        else -> liveData<RequestState<*>>(
            activationViewModel.viewModelScope.coroutineContext,
            500L
        ) {
            emit(requestResult)
        }
    }
}

/**
 * Success data is cast to InitActivationResult and wrapped in Ready. Any state that is neither
 * success nor failure becomes Loading.
 */
private fun userCodeStateBlock(
    requestResult: RequestState<*>
): ResourceState<*> = when (requestResult) {
    is RequestState.Success<*> -> ResourceState.Ready(requestResult.data as InitActivationResult)
    is RequestState.Failure<*> -> ResourceState.Error(requestResult.message)
    else -> ResourceState.Loading
}

/**
 * Success never becomes Ready here, so this mapping only produces Error or Loading.
 */
private fun qrCodeStateBlock(
    requestResult: RequestState<*>
): ResourceState<*> = if (requestResult is RequestState.Failure<*>) ResourceState.Error(
    requestResult.message
) else ResourceState.Loading
