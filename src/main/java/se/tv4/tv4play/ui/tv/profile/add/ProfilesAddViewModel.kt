/*
 * Holds the add-profile form values (name, birth year text, avatar URL and a birth-year validation
 * pair) as observable state for ProfileAddFragment. Each setter writes only when the new value
 * differs from the stored one, so repeated text-change callbacks with equal text store nothing
 * new.
 */
package se.tv4.tv4play.ui.tv.profile.add

import androidx.lifecycle.ViewModel
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

class ProfilesAddViewModel(
    private val userStore: UserStore
) : ViewModel() {

    internal val nameState = MutableLiveState("")
    val nameLiveData = nameState.liveData

    internal val birthYearState = MutableLiveState("")
    val birthYearLiveData = birthYearState.liveData

    internal val avatarUrlState = MutableLiveState("")
    val avatarUrlLiveData = avatarUrlState.liveData

    /**
     * The first value is the child-profile flag that the fragment reads, and it starts as false,
     * so the form opens on an adult profile.
     */
    internal val birthDayValidationState =
        MutableLiveState(Pair(false, true))
    val birthDayValidationLiveData = birthDayValidationState.liveData

    fun setName(name: String) {
        if (name != nameState.value) {
            nameState.value = name
        }
    }

    fun setBirthYear(birthYear: String) {
        if (birthYear != birthYearState.value) {
            birthYearState.value = birthYear
        }
    }

    fun setAvatarUrl(avatarUrl: String) {
        if (avatarUrl != avatarUrlState.value) {
            avatarUrlState.value = avatarUrl
        }
    }
}
