package se.tv4.tv4play.ui.mobile.page

import android.os.Bundle
import androidx.navigation.NavDirections
import se.tv4.tv4playtab.R

/**
 * Navigation actions from the content page (what the navigation Safe Args plugin would generate
 * from a navigation resource).
 */
class ContentPageFragmentDirections private constructor() {

    /** Opens another content page; the page reads "id", "type" and "title" from its arguments. */
    class ActionToContentPage : NavDirections {
        override val arguments = Bundle()

        override val actionId: Int
            get() = R.id.action_to_content_page

        fun setId(id: String) = apply { arguments.putString("id", id) }

        fun setType(type: String) = apply { arguments.putString("type", type) }

        fun setTitle(title: String?) = apply { arguments.putString("title", title) }
    }

    companion object {
        fun actionToContentPage() = ActionToContentPage()
    }
}
