/*
 * Concrete content page that keeps its page id and page type id in its arguments under PAGE_ID and
 * PAGE_TYPE. After the base view setup, focus searches on its root view go to a FocusSearchHandler
 * built with this fragment.
 */
package se.tv4.tv4play.ui.tv.page

import android.os.Bundle
import android.view.View

class ContentPageFragment : BaseContentPageFragment() {

    companion object {
        fun newInstance(pageId: String, pageTypeId: String): ContentPageFragment {
            val fragment = ContentPageFragment()
            fragment.arguments = Bundle().apply {
                putString("PAGE_ID", pageId)
                putString("PAGE_TYPE", pageTypeId)
            }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.root.onInterceptFocusSearch = FocusSearchHandler(this)
    }
}
