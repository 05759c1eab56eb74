package se.tv4.cc3.cast

import android.app.Application
import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePickerTest {

    // The cast image goes through the image proxy; a source with a query of its own reaches it whole.
    @Test
    fun sourceWithItsOwnQueryReachesTheProxyWhole() {
        val source = "https://img.example/poster.jpg?w=1280&h=720"
        val metadata = MediaMetadata().apply { addImage(WebImage(Uri.parse(source))) }

        val image = ImagePicker(RuntimeEnvironment.getApplication()).onPickImage(metadata, 0)!!

        assertEquals(source, image.url.getQueryParameter("source"))
    }
}
