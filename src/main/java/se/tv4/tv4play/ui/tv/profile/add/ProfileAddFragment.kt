/*
 * Runs the add-profile screen on TV: the user enters a name and birth year, picks adult or child
 * and an avatar, then saves. Form values flow from the text fields into ProfilesAddViewModel, and
 * the fragment observes them back to re-run validation and restyle the adult and child options.
 * The shared ProfilesViewModel supplies the avatar list, receives the create or cancel requests,
 * and its move back to the profile list pops this screen once a save was started here. The binding
 * exists only between onCreateView and onDestroyView, and the validators rely on it being set.
 */
package se.tv4.tv4play.ui.tv.profile.add

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Calendar
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4play.ui.tv.profile.common.ProfileAvatarListAdapter
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentProfileAddBinding

class ProfileAddFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: FragmentProfileAddBinding? = null

    val profilesViewModel: ProfilesViewModel by activityViewModel()
    val addViewModel: ProfilesAddViewModel by viewModel()
    val avatarListAdapter = ProfileAvatarListAdapter(::onProfileAvatarSelected)

    /**
     * Set to true only by a successful save press, and read and reset by the ShowProfileList
     * branch of the state observer.
     */
    var configured = false

    private fun onProfileAvatarSelected(avatarUrl: String) {
        addViewModel.setAvatarUrl(avatarUrl)
    }

    /**
     * Gives an error label light text on a red tint; onViewCreated's one-shot layout listener
     * applies it to one of the two error labels.
     */
    fun styleErrorView(view: TextView, context: Context) {
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.antiFlashWhite))
        view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tv4red))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentProfileAddBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        profilesViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is ProfilesViewModel.SelectProfileState.ShowAddProfile) {
                avatarListAdapter.submitList(state.profileAvatarUrls)
                // An empty avatar list leaves the avatar URL as an empty string.
                addViewModel.setAvatarUrl(state.profileAvatarUrls.firstOrNull() ?: "")
                // The name field takes the focus 200 ms later, after the avatar list update.
                binding?.nameEditText?.let { it.postDelayed({ it.requestFocus() }, 200L) }
            } else if (state is ProfilesViewModel.SelectProfileState.ShowProfileList && configured) {
                // The profile list also shows for changes this screen did not start, so the screen
                // is popped only after a save from here set configured; it is reset so one add
                // pops once.
                configured = false
                parentFragmentManager.popBackStack()
            }
        }

        // These observers re-validate only while an error is already shown, so an error clears as
        // soon as the input becomes valid, but typing never raises an error before the first
        // failed check.
        addViewModel.nameLiveData.observe(viewLifecycleOwner) {
            if (binding?.nameTextInputLayout?.error != null) {
                validateName()
            }
        }
        addViewModel.birthYearLiveData.observe(viewLifecycleOwner) {
            if (binding?.birthDayTextInputLayout?.error != null) {
                validateBirthDay()
            }
        }
        addViewModel.birthDayValidationLiveData.observe(viewLifecycleOwner) { state ->
            if (state.first) {
                binding?.birthDayTextInputLayout?.error = null
            }
            // The first value is also the child-profile flag: the picked kind is marked, and a
            // child profile has no birth year.
            binding?.run {
                listOf(childProfileOption to state.first, adultProfileOption to !state.first).forEach { (option, picked) ->
                    option.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), if (picked) R.color.antiFlashWhite else R.color.gray4)
                    )
                    (option as TextView).setTextColor(ContextCompat.getColor(requireContext(), if (picked) R.color.black else R.color.yellow))
                }
                birthDayTextInputLayout.setVisible(!state.first)
            }
        }

        // The binding was set in onCreateView, so it is non-null here; the local copy also shadows
        // the field inside the lambdas below.
        val binding = binding!!

        binding.avatarRecyclerView.apply {
            // Lays out the avatars four per row; with itemAnimator set to null, list updates run
            // no item animations.
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = avatarListAdapter
            itemAnimator = null
        }

        // The callback is tied to the view lifecycle, so it goes away when the view is destroyed,
        // and while active it turns a back press into a cancel on the shared view model.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            profilesViewModel.cancelProfileCreation()
        }

        binding.nameEditText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke stores the whole text and recomputes the initials shown to
                    // the avatar adapter.
                    addViewModel.setName(s.toString())
                    avatarListAdapter.profileInitials = UserProfile.initialsOf(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            // Leaving the field checks the name, so an empty name shows its error when focus moves
            // on.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateName()
                }
            }
        }

        // The box stroke of the name field follows the focus of its container: yellow while
        // focused, the primary color otherwise.
        binding.nameContainer.setOnFocusChangeListener { _, hasFocus ->
            binding.nameTextInputLayout.setBoxStrokeColorStateList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (hasFocus) {
                            R.color.tv4yellow
                        } else {
                            R.color.colorPrimary
                        }
                    )
                )
            )
        }

        binding.birthDayEditText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    addViewModel.setBirthYear(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            // Leaving the birth year field checks it; for a child profile validateBirthDay returns
            // early without touching the error.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateBirthDay()
                }
            }
        }

        // Styles the view matching the current birth year state once the first layout has happened
        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself first makes the styling run only on the first layout pass.
                v?.removeOnLayoutChangeListener(this)
                val birthdayState = addViewModel.birthDayValidationLiveData.value
                // When the state is null or the profile is a child profile, the name error label
                // is styled instead.
                if (birthdayState != null && !birthdayState.first) {
                    this@ProfileAddFragment.binding?.let {
                        styleErrorView(it.birthDayErrorTextView, requireContext())
                    }
                } else {
                    this@ProfileAddFragment.binding?.let {
                        styleErrorView(it.nameErrorTextView, requireContext())
                    }
                }
            }
        })

        binding.apply {
            cancelButton.setOnClickListener { profilesViewModel.openProfileList() }
            // Adult and Child pick the profile's kind: picking the other kind toggles the child flag.
            val toggleChild = ProfileAddClickListener(2, this@ProfileAddFragment)
            // Each option acts only when the other kind is currently picked, so pressing the
            // already picked kind does nothing; with no validation value yet, Adult is ignored and
            // Child toggles.
            adultProfileOption.setOnClickListener { if (addViewModel.birthDayValidationLiveData.value?.first == true) toggleChild.onClick(it) }
            childProfileOption.setOnClickListener { if (addViewModel.birthDayValidationLiveData.value?.first != true) toggleChild.onClick(it) }
            // Clicking the container moves focus into the edit text and asks the input method to
            // show the keyboard.
            nameContainer.setOnClickListener {
                this@ProfileAddFragment.binding?.nameEditText?.let {
                    it.requestFocus()
                    ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                        ?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            saveButton.setOnClickListener {
                // Both checks run before the combined test, so a bad name and a bad birth year
                // show their errors together.
                val nameState = validateName()
                val birthYearState = validateBirthDay()

                if (nameState.first && birthYearState.first) {
                    // Set before createProfile so the add state observer sees it even if the state is
                    // emitted synchronously.
                    configured = true
                    // For a child profile validateBirthDay returns 0 as its second value, so 0 is
                    // passed as the birth year argument.
                    profilesViewModel.createProfile(
                        nameState.second,
                        birthYearState.second,
                        addViewModel.avatarUrlLiveData.value.orEmpty(),
                        addViewModel.birthDayValidationLiveData.value?.first == true
                    )
                }
            }
        }
    }

    /**
     * Returns (true, name) for a non-empty name and (false, "") for an empty or missing one, and
     * sets or clears the name error to match; it may be called only while the view exists, because
     * binding!! throws otherwise.
     */
    fun validateName(): Pair<Boolean, String> {
        val binding = binding!!
        val nameState = addViewModel.nameLiveData.value?.let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }?.let {
            Pair(true, it)
        } ?: Pair(false, "")
        if (!nameState.first) {
            binding.nameTextInputLayout.error = getString(R.string.createProfileContent_invalid_name)
        } else {
            binding.nameTextInputLayout.error = null
        }
        return nameState
    }

    /**
     * Checks to see if valid
     */
    fun validateBirthDay(): Pair<Boolean, Int> {
        val binding = binding!!
        // A child profile counts as valid straight away with 0 as the second value, and the birth
        // year text is not checked.
        val birthState = addViewModel.birthDayValidationLiveData.value
        if (birthState != null && birthState.first) {
            return Pair(true, 0)
        } else {
            val birthYear = addViewModel.birthYearLiveData.value
            // The second argument provides the current UTC time
            val (state, age) = UserProfile.validateBirthYear(
                birthYear,
                { Calendar.getInstance(TimeZone.getTimeZone("UTC")) }
            )
            return when (state) {
                UserProfile.ValidationBirthDayType.INVALID_FORMAT -> {
                    // 1900 and 13 are passed as format arguments to the error strings.
                    binding.birthDayTextInputLayout.error =
                        getString(
                            R.string.createProfileContent_invalid_birth_date,
                            1900
                        )
                    Pair(false, age)
                }

                UserProfile.ValidationBirthDayType.TOO_YOUNG -> {
                    binding.birthDayTextInputLayout.error =
                        getString(
                            R.string.createProfileContent_invalid_birth_date_too_young,
                            13
                        )
                    Pair(false, age)
                }

                UserProfile.ValidationBirthDayType.VALID -> {
                    binding.birthDayTextInputLayout.error = null
                    Pair(true, age)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is held by the fragment across views, so it is detached here, while the
        // binding is still set, to stop it referring to the destroyed RecyclerView.
        binding?.avatarRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    companion object
}
