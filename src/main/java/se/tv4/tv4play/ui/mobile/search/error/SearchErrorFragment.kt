/*
 * Shows a fixed search error layout by inflating its binding and returning the root, with no
 * state, observers or arguments.
 */
package se.tv4.tv4play.ui.mobile.search.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.tv4.tv4playtab.databinding.FragmentSearchErrorBinding

class SearchErrorFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSearchErrorBinding.inflate(inflater)
        return binding.root
    }
}
