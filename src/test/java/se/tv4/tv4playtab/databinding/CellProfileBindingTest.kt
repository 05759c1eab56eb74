/*
 * Checks under Robolectric that CellProfileBinding.bind maps each view of the inflated
 * cell_profile layout to its field, and that binding a root which lacks views fails with a
 * NullPointerException naming the first absent ID.
 */
package se.tv4.tv4playtab.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.tv4.tv4playtab.R

/**
 * Robolectric runs with a plain Application in place of the app's own, so the layout inflates
 * without the app's startup code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CellProfileBindingTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bindFindsEveryViewOfTheInflatedLayout() {
        // A null parent with attachToParent false returns the layout's own root view, which bind
        // must keep as binding.root.
        val view = LayoutInflater.from(context).inflate(R.layout.cell_profile, null, false)

        val binding = CellProfileBinding.bind(view)

        assertSame(view, binding.root)
        assertSame(view.findViewById(R.id.image_avatar), binding.imageAvatar)
        assertSame(view.findViewById(R.id.image_center_action), binding.imageCenterAction)
        assertSame(view.findViewById(R.id.image_corner_action), binding.imageCornerAction)
        assertSame(view.findViewById(R.id.text_name), binding.textName)
        assertSame(view.findViewById(R.id.text_initials), binding.textInitials)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        // With only image_avatar present, the expected message names image_center_action, so bind
        // reports the first absent view it looks up and no later one.
        val root = ConstraintLayout(context).apply {
            addView(ImageView(context).apply { id = R.id.image_avatar })
        }

        val error = assertThrows(NullPointerException::class.java) { CellProfileBinding.bind(root) }

        assertEquals("Missing required view with ID: se.tv4.tv4playtab:id/image_center_action", error.message)
    }
}
