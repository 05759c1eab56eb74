/*
 * Shows one button labelled with the "param" argument, or "NOT SET" when none is given. Focus
 * searches inside the browse frame always return that button. The binding lives from onCreateView
 * until onDestroyView.
 */
package se.tv4.tv4play.ui.tv.example

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.tv4.tv4play.ui.common.widgets.view.takeFocus
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.databinding.FragmentExampleContentBinding

class ExampleContentFragment : Fragment(), FocusableFragment {
  private var binding: FragmentExampleContentBinding? = null
  private val viewModelLazy = activityViewModels<TvHubViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentExampleContentBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // With no arguments, or no "param" key, the label falls back to "NOT SET".
    val param = arguments?.getString("param") ?: "NOT SET"
    binding!!.actionButton.text = param
    // Keeps focus on the content button
    binding!!.browseFrame.setOnFocusSearchListener { _, _ -> binding?.actionButton }
  }

  override fun restoreFocus() {
    // Throws if called after onDestroyView, since the binding is then null.
    binding!!.actionButton.takeFocus()
  }
}
