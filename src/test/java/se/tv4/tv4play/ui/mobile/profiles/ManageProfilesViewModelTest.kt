package se.tv4.tv4play.ui.mobile.profiles

import android.app.Application
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import se.tv4.tv4play.api.clientgateway.ChildProfilesConfigurationApi
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.UserProfileSettings
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ProfileInputValidation
import se.tv4.tv4play.app.unconstructed

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageProfilesViewModelTest {

    /** Collaborators the input rules never reach: any call on them fails the test. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    /** The add-profile form with an avatar, [name] and [yearOfBirth] typed in. */
    private fun addProfileFormWith(name: String, yearOfBirth: String): ManageProfilesViewModel {
        val viewModel = ManageProfilesViewModel(
            unused<UserApi>(), unused<AuthService>(), unused<UserStore>(),
            unused<ChildProfilesConfigurationApi>(), false, unconstructed<TrackingManager>()
        )
        viewModel.pushUi(ManageProfilesUi.ADD_PROFILE)
        val inputs = viewModel.getState().profileInputs.copy(name = name, yearOfBirth = yearOfBirth, avatarUrl = "https://img/a.png")
        viewModel.setState(viewModel.getState().copy(profileInputs = inputs))
        return viewModel
    }

    @Test
    fun addProfileNeedsANonBlankNameAndIsValidOnceNamed() {
        val viewModel = addProfileFormWith("   ", "1990")
        val inputs = viewModel.getState().profileInputs

        assertEquals(ProfileInputValidation.InvalidInputs(isMissingName = true), viewModel.validateInputs())

        viewModel.setState(viewModel.getState().copy(profileInputs = inputs.copy(name = "  Anna ")))

        assertEquals(
            ProfileInputValidation.ValidInputs.ValidAddProfileInputs(
                name = "Anna", yearOfBirth = 1990, avatarUrl = "https://img/a.png", isChild = false
            ),
            viewModel.validateInputs()
        )
    }

    // An adult profile's year of birth must parse and give an age of 13 or more (a year that did not still made a
    // valid profile, with no year).
    @Test
    fun addProfileRefusesAYearOfBirthThatFailsTheCheck() {
        assertEquals(ProfileInputValidation.InvalidInputs(isInvalidYearOfBirth = true), addProfileFormWith("Anna", "19x0").validateInputs())
    }

    // FetchCompletionHandler clears the job field once the fetch is done.
    @Test
    fun profileSettingsJobIsClearedWhenTheFetchCompletes() {
        val userApi = Proxy.newProxyInstance(UserApi::class.java.classLoader, arrayOf(UserApi::class.java)) { _, method, _ ->
            // Name and return value are those of the compiled form: a successful Result is its value
            if (method.name.startsWith("fetchProfileSettings")) UserProfileSettings(arrayListOf(), null)
            else throw AssertionError("unexpected call ${method.name}")
        } as UserApi
        val viewModel = ManageProfilesViewModel(
            userApi, unused<AuthService>(), unused<UserStore>(),
            unused<ChildProfilesConfigurationApi>(), false, unconstructed<TrackingManager>()
        )
        viewModel.fetchProfileSettingsIfNotFetched()
        ShadowLooper.idleMainLooper()

        assertTrue(viewModel.getState().profileSettingsRequest is RequestState.Success<*>)
        assertNull(viewModel.profileSettingsJob)
    }
}
