/*
 * Holds the latest clip list and current index as LiveData. changeNextContent replaces both
 * together and sets value, so it must be called on the main thread.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.tv4.tv4play.domain.model.content.clip.Clip

class NextClipViewModel : ViewModel() {
    val mutableContent = MutableLiveData<NextClipContent>()
    val content: LiveData<NextClipContent> = mutableContent

    fun changeNextContent(itemIndex: Int, items: List<Clip>) {
        mutableContent.value = NextClipContent(items, itemIndex)
    }
}
