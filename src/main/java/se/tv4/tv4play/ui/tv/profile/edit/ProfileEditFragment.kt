package se.tv4.tv4play.ui.tv.profile.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Calendar
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4play.ui.tv.profile.common.ProfileAvatarListAdapter
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentProfileEditBinding

class ProfileEditFragment : Fragment() {
    companion object {
        private const val MIN_VALID_BIRTH_YEAR = 1900
    }

    val profilesViewModel by activityViewModel<ProfilesViewModel>()

    internal val editViewModel by viewModel<ProfilesEditViewModel>()

    private var _binding: FragmentProfileEditBinding? = null
    /**
     * Valid only between onCreateView and the destruction of the view. Accessing it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    private val avatarAdapter = ProfileAvatarListAdapter(::onProfileAvatarSelected)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentProfileEditBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Setup avatar RecyclerView
        binding.profileEditAvatarRecyclerView.apply {
            // The avatars are laid out in four columns.
            layoutManager = GridLayoutManager(requireContext(), 4)
            // With no item animator, the change redraw on each keystroke does not play a change
            // animation.
            itemAnimator = null
            adapter = avatarAdapter
        }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Reset the edit state so that leaving discards the unsaved edits.
            editViewModel.applyDefaultState()
            // Disable this callback before going back so that a later back press is not
            // intercepted again.
            isEnabled = false

            profilesViewModel.openProfileList()
        }

        binding.nameInputEditText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    editViewModel.setProfileName(s.toString())
                    val initials = UserProfile.initialsOf(s.toString())
                    // Set avatar initials adapter
                    avatarAdapter.profileInitials = initials
                    // Only the selected avatar cell is redrawn, so it shows the new initials on
                    // every keystroke.
                    avatarAdapter.notifyItemChanged(avatarAdapter.selectedPosition)
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            setOnFocusChangeListener(::onNameInputFocusChanged)
        }

        binding.birthYearInputEditText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    editViewModel.setBirthYear(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            setOnFocusChangeListener(::onBirthYearInputFocusChanged)
        }

        profilesViewModel.state.observe(
            viewLifecycleOwner,
            ::onProfilesChanged
        )

        editViewModel.profileName.observe(viewLifecycleOwner, ::onProfileNameChanged)
        editViewModel.birthYear.observe(viewLifecycleOwner, ::onProfileBirthYearChanged)

        // Show the DatePicker on click
        binding.showBirthYearPickerButton.setOnClickListener(::showBirthYearPickerClicked)
        binding.contentContainer.setOnClickListener(::profileEditContentContainerClicked)
        binding.profileEditSaveChangesButton.setOnClickListener(::saveChanges)
        // Only a profile other than the default one can be removed; removal is confirmed first.
        binding.removeButton.visibility = if (arguments?.getBoolean("PROFILE_IS_REMOVABLE") == true) View.VISIBLE else View.GONE
        binding.removeButton.setOnClickListener {
            profilesViewModel.showDeleteProfile(validateProfileId().second, validateAvatar().second, validateName().second)
        }
    }

    private fun onProfileNameChanged(profileName: String?) {
        // Only a name other than the field's is set: setText would put the cursor back at the start
        // of the text that the field itself just wrote into the view model.
        if (profileName != binding.nameInputEditText.text.toString()) {
            binding.nameInputEditText.setText(profileName)
        }
    }

    private fun onProfileBirthYearChanged(birthYear: String?) {
        birthYear?.let { year ->
            val (isValid) = UserProfile.validateBirthYear(year) { Calendar.getInstance(TimeZone.getTimeZone("UTC")) }

            if (isValid == UserProfile.ValidationBirthDayType.VALID) {
                // Only a valid year is written back into the field. A year still being typed, or
                // an invalid one, stays as the user entered it.
                binding.birthYearInputEditText.setText(birthYear)
            }
        }
    }

    private fun onProfileAvatarSelected(avatar: String) {
        editViewModel.setAvatarUrl(avatar)
    }

    private fun onProfilesChanged(state: ProfilesViewModel.SelectProfileState?) {
        // Only the edit state carries the profile and the avatars to choose from.
        if (state !is ProfilesViewModel.SelectProfileState.ShowEditProfile) return
        val profile = state.userProfile
        editViewModel.setProfileId(profile.id)
        editViewModel.setProfileName(profile.name)
        editViewModel.setBirthYear(profile.yearOfBirth?.toString().orEmpty())
        editViewModel.setAvatarUrl(profile.avatarUrl)
        editViewModel.setChild(profile.isChild)
        avatarAdapter.submitList(state.profileAvatarUrls)
        // The name field takes the focus 200 ms later, after the avatar list update.
        binding.nameInputEditText.let { it.postDelayed({ it.requestFocus() }, 200L) }
    }

    private fun saveChanges(view: View?) {
        val isProfileNameValid = validateName()
        val isAvatarValid = validateAvatar()
        val isBirthYearValid = validateBirthDate()

        // All validations run before this check, so the name error is shown even when no avatar
        // is selected.
        if (isProfileNameValid.first && isAvatarValid.first && isBirthYearValid.first) {
            profilesViewModel.updateProfile(
                editViewModel.birthYear.value?.toIntOrNull() ?: 0,
                editViewModel.profileId.value.orEmpty(),
                isProfileNameValid.second,
                isAvatarValid.second,
                editViewModel.isChild.value == true
            )
        }
    }

    /**
     * Checks that an avatar url has been selected.
     *
     * @return Pair(boolean, string) true and the avatar url if one is selected, otherwise false and an empty string
     */
    fun validateAvatar(): Pair<Boolean, String> {
        // An empty URL counts as no selection, the same as null.
        binding.run {
            return editViewModel.avatarUrl.value
                ?.takeIf { it.isNotEmpty() }
                ?.let { true to it }
                ?: (false to "")
        }
    }

    /**
     * Checks the birth year for the minimum age and a valid format (from [MIN_VALID_BIRTH_YEAR]) and shows an error
     * on the birth year field otherwise. Child profiles are always valid.
     *
     * @return Pair(boolean, birth year) true if the birth year is valid
     */
    fun validateBirthDate(): Pair<Boolean, Int?> {
        binding.run {
            // A child profile always passes, and it reports 0 as the year.
            if (editViewModel.isChild.value == true) return true to 0

            // The current time is passed as a lambda, so validateBirthYear decides when to read
            // the clock.
            val (isValid, year) = UserProfile.validateBirthYear(editViewModel.birthYear.value) { Calendar.getInstance(TimeZone.getTimeZone("UTC")) }

            return when (isValid) {
                UserProfile.ValidationBirthDayType.VALID -> {
                    inputLayoutProfileBirthYear.error = null
                    true to year
                }
                UserProfile.ValidationBirthDayType.TOO_YOUNG -> {
                    inputLayoutProfileBirthYear.error =
                        getString(R.string.createProfileContent_invalid_birth_date_too_young, 13)
                    false to year
                }
                UserProfile.ValidationBirthDayType.INVALID_FORMAT -> {
                    inputLayoutProfileBirthYear.error =
                        getString(R.string.createProfileContent_invalid_birth_date, MIN_VALID_BIRTH_YEAR)
                    false to year
                }
            }
        }
    }

    /**
     * Checks that the profile id is not empty.
     *
     * @return Pair(boolean, string) true and the profile id if present, otherwise false and an empty string
     */
    fun validateProfileId(): Pair<Boolean, String> {
        binding.run {
            return editViewModel.profileId.value
                ?.takeIf { it.isNotEmpty() }
                ?.let { true to it }
                ?: (false to "")
        }
    }

    /**
     * Checks that the profile name is not empty and shows an error on the name field otherwise.
     *
     * @return Pair(boolean, string) true and the name if it passes validation, otherwise false and an empty string
     */
    fun validateName(): Pair<Boolean, String> {
        binding.run {
            // The error state of the name field is set or cleared on every call, so a name
            // corrected later removes a stale error.
            return (
                editViewModel.profileName.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { true to it }
                    ?: (false to "")
                ).also {
                    if (!it.first) {
                        inputLayoutProfileName.error = getString(R.string.createProfileContent_invalid_name)
                    } else {
                        inputLayoutProfileName.error = null
                    }
                }
        }
    }

    /**
     * Shows a birth year picker dialog and stores the picked year.
     *
     * @param selectedView the clicked view
     */
    private fun showBirthYearPickerClicked(selectedView: View) {
        TipProfileBirthYearPicker(requireContext()) { birthDate ->
            editViewModel.setBirthYear(birthDate.toString())
        }.let { birthDateDialog ->
            birthDateDialog.setCancelable(true)
            birthDateDialog.setCanceledOnTouchOutside(true)
            birthDateDialog.show()
        }
    }

    /**
     * Clearing focus here triggers the focus listeners. For the name field, this runs
     * validateName.
     */
    private fun profileEditContentContainerClicked(view: View) {
        binding.nameInputEditText.clearFocus()
        binding.birthYearInputEditText.clearFocus()
    }

    /**
     * Updates the profile name input field when focus changes and validates the name when focus is lost
     *
     * @param v [View]
     * @param hasFocus [Boolean] whether the field gained or lost focus
     */
    private fun onNameInputFocusChanged(v: View, hasFocus: Boolean) {
        binding.inputLayoutProfileName.run {
            if (hasFocus) {
                requestFocus()
            } else {
                clearFocus()

                // The name is validated when the field loses focus, so the error appears without
                // pressing save.
                validateName()
            }
        }
    }

    /**
     * Updates the profile birth year input field when focus changes
     *
     * @param v [View]
     * @param hasFocus [Boolean] whether the field gained or lost focus
     */
    private fun onBirthYearInputFocusChanged(v: View, hasFocus: Boolean) {
        binding.inputLayoutProfileBirthYear.run {
            if (hasFocus) {
                requestFocus()
            } else {
                clearFocus()
            }
        }
    }
}
