/*
 * Holds the fields of the profile being edited as LiveData. Each field is written through a
 * private MutableLiveState and exposed read-only. Every field starts empty or false, and
 * applyDefaultState puts all of them back there.
 */
package se.tv4.tv4play.ui.tv.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

class ProfilesEditViewModel : ViewModel() {
    private val profileIdState = MutableLiveState("")
    val profileId: LiveData<String> = profileIdState.liveData
    private val profileNameState = MutableLiveState("")
    val profileName: LiveData<String> = profileNameState.liveData
    private val birthYearState = MutableLiveState("")
    val birthYear: LiveData<String> = birthYearState.liveData
    private val avatarUrlState = MutableLiveState("")
    val avatarUrl: LiveData<String> = avatarUrlState.liveData
    private val isChildState = MutableLiveState(false)
    val isChild: LiveData<Boolean> = isChildState.liveData

    // The text setters only publish a value that differs from the current one.
    fun setProfileId(id: String) {
        // Skipping equal values means observers, such as the edit screen's input fields, are not
        // fed the same text again.
        if (id != profileIdState.value) {
            profileIdState.value = id
        }
    }

    fun setProfileName(name: String) {
        if (name != profileNameState.value) {
            profileNameState.value = name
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

    fun setChild(isChild: Boolean) {
        // Unlike the text setters, this publishes even an unchanged value, so observers of isChild
        // see every call.
        isChildState.value = isChild
    }

    /**
     * Puts every field back to its starting value, dropping unsaved edits.
     */
    fun applyDefaultState() {
        // These writes skip the equality check, so each field notifies its observers even when it
        // already held its default.
        profileIdState.value = ""
        profileNameState.value = ""
        birthYearState.value = ""
        avatarUrlState.value = ""
        isChildState.value = false
    }
}
