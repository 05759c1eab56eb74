package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.graphics.Rect
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import se.tv4.tv4play.ui.common.widgets.view.gone
import se.tv4.tv4play.ui.common.widgets.view.visible
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ProfileInputValidation
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentManageProfileBinding

class ManageProfileFragment : BaseFragment() {
    /**
     * Nulled in onDestroyView so the fragment does not hold views after they are destroyed. Every
     * later access goes through binding?.
     */
    private var binding: FragmentManageProfileBinding? = null
    private var isPending = false

    /**
     * Koin's sharedViewModel scopes this to the activity, so the UI stack and inputs are shared
     * with the other profile screens.
     */
    private val viewModel: ManageProfilesViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentManageProfileBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            cellProfile.root.setOnClickListener {
                viewModel.popUiStack(4)
            }
            layoutAvatars.setOnClickListener {
                viewModel.pushUiStack(5)
            }

            // Each edit copies the current state with only the name replaced. Null text is stored
            // as null.
            inputEditName.addTextChangedListener(
                afterTextChanged = { text ->
                    viewModel.uiState.post(
                        viewModel.state.copy(
                            profileInputs = viewModel.state.profileInputs.copy(
                                name = text?.toString()
                            )
                        )
                    )
                }
            )

            inputEditYearOfBirth.addTextChangedListener(
                afterTextChanged = { text ->
                    viewModel.uiState.post(
                        viewModel.state.copy(
                            profileInputs = viewModel.state.profileInputs.copy(
                                yearOfBirth = text?.toString()
                            )
                        )
                    )
                }
            )

            inputEditYearOfBirth.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == 0) {
                    val context = root.context
                    root.windowToken?.let {
                        context.inputMethodManager.hideInputMethod(it)
                        root.clearFocus()
                        textView.clearFocus()
                        true
                    } ?: false
                } else {
                    false
                }
            }

            root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {

                    // Remembers the last state so visibility is set only when the keyboard opens
                    // or closes, not on every layout pass.
                    var isKeyboardShowing = false

                    override fun onGlobalLayout() {
                        root.let { contentView ->
                            val rect = Rect()
                            contentView.getWindowVisibleDisplayFrame(rect)
                            val screenHeight = contentView.rootView.height

                            val keypadHeight = screenHeight - rect.bottom
                            // Treats the keyboard as open when the hidden strip below the visible
                            // frame is more than 15% of the root view's height. For example, a
                            // 2000 px root with a visible bottom at 1400 leaves 600 px, which is
                            // above 300, so it counts as open.
                            if (keypadHeight > screenHeight * 0.15) {
                                // Keyboard is opened
                                if (!isKeyboardShowing) {
                                    isKeyboardShowing = true
                                    layoutButtons.visibility = View.GONE
                                }
                            } else {
                                // Keyboard is closed
                                if (isKeyboardShowing) {
                                    isKeyboardShowing = false
                                    layoutButtons.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            )

            buttonSave.setOnClickListener {
                // Guards against a second save while one is in progress. A null validation result
                // or a validation error releases the guard.
                if (isPending.not()) {
                    isPending = true
                    binding?.let {
                        // Animates the swap from the buttons to the spinner.
                        TransitionManager.beginDelayedTransition(it.root)
                        it.layoutButtons.gone()
                        it.spinner.background.visible()
                    }
                    viewModel.validateProfileInputs(viewModel.state.profileInputs).destructure(
                        onSuccess = {
                            it?.let { validatedInputs ->
                                validateAndSaveInputs(validatedInputs)
                            } ?: run {
                                isPending = false
                            }
                        },
                        onError = {
                            isPending = false
                            showInputError(it)
                        }
                    )
                }
            }

            buttonDelete.setOnClickListener {
                viewModel.pushUiStack(3)
            }

            buttonCancel.setOnClickListener {
                viewModel.popUiStack(1)
            }
        }

        viewModel.uiStateLiveData.observe(viewLifecycleOwner) { state ->
            state?.consume()?.let { renderViewState(it) }
        }
        viewModel.fetchProfileAvatarUrlsIfNotFetched()
        viewModel.fetchChildProfileConfigurationIfNotFetched()
    }

    private fun validateAndSaveInputs(validatedInputs: ProfileInputValidation.ValidInputs) {
        // lifecycleScope belongs to the fragment, not its view, so the view may be gone when this
        // runs. That is why binding is read with ?.
        lifecycleScope.launchWhenResumed {
            val profileUpdated = when (validatedInputs) {
                is ProfileInputValidation.ValidInputs.ValidAddProfileInputs -> {
                    viewModel.addProfile(validatedInputs)
                }
                is ProfileInputValidation.ValidInputs.ValidUpdateProfileInputs -> {
                    viewModel.updateProfile(validatedInputs)
                }
                else -> false
            }
            if (profileUpdated) {
                // Detaches the state observer before leaving, so later emissions do not render
                // into this screen.
                viewModel.uiStateLiveData.removeObservers(viewLifecycleOwner)
                viewModel.popUiStack(1)
            } else {
                val message = getString(R.string.common_error_something_went_wrong_backend)
                context?.let {
                    Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                }
                // Restores the buttons and hides the spinner after a failed add or update.
                binding?.buttonSave?.isClickable = true
                binding?.apply {
                    TransitionManager.beginDelayedTransition(root)
                    spinner.background.gone()
                    layoutButtons.visible()
                }
            }
        }
    }

    private fun renderViewState(uiState: InternalUiState) {
        binding?.apply {
            uiState.viewState.let {
                cellProfile.textProfileName.text = it.currentProfileName
                cellProfile.textProfileAge.text = it.currentProfileAge
                // append adds to whatever text is already in the field. It also fires the
                // afterTextChanged listeners, which post the inputs back into uiState.
                inputEditName.append(it.currentProfileName)
                inputEditYearOfBirth.append(it.currentProfileAge)
            }
            uiState.manageProfileInputHandling?.let { inputHandling ->
                when (inputHandling) {
                    ManageProfilesUi.ADD_PROFILE -> {
                        textTitle.visibility = View.VISIBLE
                        buttonDelete.gone()
                        // Adding a profile shows a Done action on the year field, while editing
                        // sets no action.
                        inputEditYearOfBirth.imeOptions = EditorInfo.IME_ACTION_DONE
                    }
                    ManageProfilesUi.EDIT_PROFILE -> {
                        textTitle.visibility = View.GONE
                        buttonDelete.visible()
                        inputEditYearOfBirth.imeOptions = EditorInfo.IME_ACTION_NONE
                    }
                    else -> Unit
                }
            }

            if (uiState.profileInputValidation is ProfileInputValidation.InvalidInputs) {
                showInputError(uiState.profileInputValidation)
            }
        }
    }

    fun showInputError(inputValidation: ProfileInputValidation) {
        binding?.apply {
            // Only an invalid year of birth shows an error text; otherwise the error is cleared
            this.layoutProfileAge.error =
                if (inputValidation is ProfileInputValidation.InvalidInputs && inputValidation.isInvalidYearOfBirth) {
                    "${getString(2132084057, 13)}. ${getString(2132084056, 1900)}"
                } else {
                    null
                }
        }
    }
}
