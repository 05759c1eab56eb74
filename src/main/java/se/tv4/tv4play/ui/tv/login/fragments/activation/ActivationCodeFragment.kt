/*
 * Shows the four characters of an activation code and the address where it is entered, and keeps
 * the activation process running only while the screen is resumed. showUserCode fills the
 * individual character views and the instruction text at once. It then waits for layout so those
 * character views can be drawn as scaled bitmaps and placed inline in a text line between the two
 * halves of the instruction. The binding is valid only between onCreateView and onDestroyView,
 * which is why the deferred layout callback checks _binding rather than binding.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.drawToBitmap
import androidx.core.view.isInvisible
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentLoginActivationCodeBinding

/**
 * Shows a four-character activation code together with the URL where it is entered.
 */
class ActivationCodeFragment : ActivationBaseFragment() {

    private var _binding: FragmentLoginActivationCodeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so code that can run late goes
     * through _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Tells the base fragment that this screen uses the code-entry flow.
     */
    override val activationType: ActivationType
        get() = ActivationType.ACTIVATION_CODE

    /**
     * showFetchingCode switches between a progress indicator and the content, and the content
     * keeps its space while hidden.
     */
    fun showUserCode(code: String, url: String, showFetchingCode: Boolean) {
        // Throws IllegalArgumentException unless the code is exactly four characters, because
        // indexes 0 to 3 and the span positions below assume that length.
        require(code.length == 4) { "Illegal code length: ${code.length}" }
        // Animates the visibility and text changes made by the following lines.
        TransitionManager.beginDelayedTransition(binding.root)
        binding.activationCodeProgress.setVisible(showFetchingCode)
        binding.contentLinearLayout.isInvisible = showFetchingCode
        binding.urlTextView.text = url.removePrefix("https://")
        binding.first.text = code[0].toString()
        binding.second.text = code[1].toString()
        binding.third.text = code[2].toString()
        binding.fourth.text = code[3].toString()
        // The formatted string is split at the first occurrence of code. For "Enter ABCD at the
        // site", the parts are "Enter" and "at the site". If code does not occur, both parts are
        // the whole string.
        val mainInfoText = resources.getString(R.string.login_main_info, code, url.removePrefix("https://"))
        val textParts = Pair(
            mainInfoText.substringBefore(code).trim(),
            mainInfoText.substringAfter(code).trim()
        )
        binding.titleTextView.text = textParts.first
        // A new listener is added on every call and is removed only once its layout condition is
        // met.
        binding.first.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // first must exist and be laid out, while the other three pass the check when they are
            // laid out or _binding is gone.
            override fun onGlobalLayout() {
                // Wait until every character view is laid out so it can be drawn to a bitmap
                if (
                    _binding?.first?.isLaidOut == true &&
                    _binding?.second?.isLaidOut != false &&
                    _binding?.third?.isLaidOut != false &&
                    _binding?.fourth?.isLaidOut != false
                ) {
                    // Removed before the work starts, so the bitmaps are built only once per
                    // listener.
                    binding.first.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )

                    // Each character is replaced by an image of its rendered view,
                    // separated by non-breaking spaces
                    val spannable = SpannableStringBuilder(code)
                    // For "ABCD" the inserts give "A_B_C_D", with non-breaking spaces at 1, 3 and
                    // 5. The letters end up at 0, 2, 4 and 6, which are the ranges the spans below
                    // cover.
                    spannable.insert(1, "\u00A0")
                    spannable.insert(3, "\u00A0")
                    spannable.insert(5, "\u00A0")
                    spannable.setSpan(
                        ImageSpan(
                            binding.root.context,
                            binding.first.imageBitmap,
                            DynamicDrawableSpan.ALIGN_CENTER
                        ),
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ImageSpan(
                            binding.root.context,
                            binding.second.imageBitmap,
                            DynamicDrawableSpan.ALIGN_CENTER
                        ),
                        2,
                        3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ImageSpan(
                            binding.root.context,
                            binding.third.imageBitmap,
                            DynamicDrawableSpan.ALIGN_CENTER
                        ),
                        4,
                        5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ImageSpan(
                            binding.root.context,
                            binding.fourth.imageBitmap,
                            DynamicDrawableSpan.ALIGN_CENTER
                        ),
                        6,
                        7,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The second half of the instruction is set only here, so it appears at the
                    // same time as the code images.
                    binding.codeTextView.text = spannable
                    binding.restTextView.text = textParts.second
                }
            }
        })
    }

    /**
     * drawToBitmap requires a laid-out view, which is why it is only called from the layout
     * listener.
     */
    private val View.imageBitmap: Bitmap
        get() = drawToBitmap(Bitmap.Config.ARGB_8888).run {
            // Scales to 60% without filtering, so a 100×50 view becomes a 60×30 image.
            Bitmap.createScaledBitmap(this, (width * 0.6f).toInt(), (height * 0.6f).toInt(), false)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentLoginActivationCodeBinding.inflate(inflater, container, false)
            .apply { _binding = this }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views. Any pending layout callback then finds _binding
        // null and does nothing.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here pairs with the restart in onResume, so no activation work runs while
        // paused.
        activationViewModel.activationJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        activationViewModel.initActivation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The focus search callback always returns the currently focused view.
        binding.pivotFrameLayout.setOnFocusSearchListener { focused, _ -> focused }
        activationViewModel.userCodeState.observe(viewLifecycleOwner, ActivationStateObserver(this, 1))
    }

    companion object
}
