/*
 * Checks that a Compose element with animateTransition is drawn where its padding places it. A 10
 * dp box is padded 40 dp from the start and 30 dp from the top. The window is drawn into a bitmap
 * so Compose lays it out, and the tagged node's top-left in root is compared with the padding in
 * pixels. NATIVE graphics mode gives the draws a real canvas.
 */
package se.tv4.nordicplayer.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import se.tv4.tv4play.app.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimationTest {

    /**
     * Collects Compose roots depth-first: the view itself if it is a RootForTest, then those under
     * each child.
     */
    private fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) + (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } }.orEmpty()

    // An element placed 40 x 30 dp from the root's origin is drawn there (it was drawn shifted by its own position, at
    // 80 x 60 dp).
    @Test
    fun anElementIsDrawnWhereItIsPlaced() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Box(Modifier.fillMaxSize()) {
                Box(Modifier.padding(start = 40.dp, top = 30.dp).size(10.dp).animateTransition().testTag("moved"))
            }
        }
        val root = activity.window.decorView
        val density = activity.resources.displayMetrics.density
        // Each call draws the whole window into a bitmap of its size, which makes Compose lay out.
        // It returns the tagged node's top-left in root pixels, or null while the node is not in
        // the tree.
        fun drawnAt(): Offset? {
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            return root.roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "moved" }?.boundsInRoot?.topLeft
        }
        // Waiting for the node first means a failure below shows a wrong offset rather than null.
        assertTrue("placed", waitFor { drawnAt() != null })
        // Padding in dp times density gives pixels: at a density of 3.0 the expected top-left is
        // (120, 90). waitFor retries while a transition may still be moving the box.
        assertTrue("drawn at ${drawnAt()}", waitFor { drawnAt() == Offset(40 * density, 30 * density) })
    }
}
