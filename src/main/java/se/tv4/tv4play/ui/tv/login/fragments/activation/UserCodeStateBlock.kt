/*
 * Maps each activation request state one-to-one onto a ResourceState for the user-code display:
 * Success becomes Ready with the same result, Failure becomes Error with its message and cause,
 * and Loading stays Loading.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import androidx.lifecycle.LiveDataScope
import se.tv4.tv4play.domain.model.account.InitActivationResult
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.ResourceState

internal suspend inline fun LiveDataScope<ResourceState<InitActivationResult>>.userCodeStateBlock(
    requestState: RequestState<InitActivationResult>
) {
    when (requestState) {
        is RequestState.Success -> emit(ResourceState.Ready(requestState.data))
        is RequestState.Failure -> {
            emit(
                ResourceState.Error(
                    requestState.message,
                    requestState.cause
                )
            )
        }
        is RequestState.Loading -> emit(ResourceState.Loading())
    }
}
