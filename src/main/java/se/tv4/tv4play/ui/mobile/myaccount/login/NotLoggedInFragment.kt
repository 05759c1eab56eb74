package se.tv4.tv4play.ui.mobile.myaccount.login

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentNotLoggedInBinding

class NotLoggedInFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so the fragment holds no view after it is
     * destroyed.
     */
    private var binding: FragmentNotLoggedInBinding? = null

    /**
     * Scoped to the activity, so other fragments there share this instance. Lazy because
     * requireActivity fails before attach.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProvider(requireActivity())[AccountViewModel::class.java]
    }
    /**
     * Registered at construction, as the result API requires. Every finish, including cancel,
     * notifies the view model, and the result is ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        viewModel.onLoginActivityFinished()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNotLoggedInBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            loginButton.setOnClickListener {
                viewModel.launchLogin(resultLauncher)
            }

            val content = getString(R.string.not_logged_in_register)
            registerButton.text = SpannableString(content).apply {
                // Underlines the whole label, from 0 to its length.
                setSpan(UnderlineSpan(), 0, length, 0)
            }
            registerButton.setOnClickListener {
                viewModel.launchLogin(resultLauncher, signUp = true)
            }
        }
    }

    companion object
}
