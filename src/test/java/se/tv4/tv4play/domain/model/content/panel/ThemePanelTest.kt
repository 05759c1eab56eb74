package se.tv4.tv4play.domain.model.content.panel

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemePanelTest {

    // A theme panel whose web link is a site's front page (no path) is no upsell link, and a click on it opens the
    // link (matching it threw, which crashed the click).
    @Test
    fun aWebLinkWithoutAPathIsNoUpsellLink() {
        val panel = ThemePanel(
            id = "theme-1", title = "Summer", subtitle = null, pitch = null,
            images = ThemePanelImages(image16x9 = null, brandLogo = null), hexColor = null,
            showLinkMetadata = false, linkAsset = null, linkText = "Read more",
            linkUrls = ThemePanelUrls(appUrl = null, webUrl = "https://www.example.com"),
            trailer = null, upsell = null, tierName = null, disclaimer = null, bullets = emptyList(),
            campaignLabelImage = null,
        )
        assertFalse(panel.matchesUpsell("https://www.example.com/packages"))
    }
}
