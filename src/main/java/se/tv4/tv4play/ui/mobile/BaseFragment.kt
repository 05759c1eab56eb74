package se.tv4.tv4play.ui.mobile

import androidx.fragment.app.Fragment

/**
 * Common base of the phone screens' fragments.
 */
abstract class BaseFragment : Fragment()
