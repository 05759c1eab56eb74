package se.tv4.tv4play.ui.common.widgets.view

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows the view and fades it in from transparent. */
fun View.animateIn() {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(ANIMATE_IN_DURATION_MS).start()
}

/** Takes the view out of the layout. */
fun View.collapse() = hide()

fun View.focus() {
    requestFocus()
}

fun View.enable() {
    isEnabled = true
}

/** A vertical list. */
fun RecyclerView.setupList() {
    layoutManager = LinearLayoutManager(context)
}

/** Focuses the first item once the list has laid out, or the list itself while it is empty. */
fun RecyclerView.requestListFocus() {
    post { (findViewHolderForAdapterPosition(0)?.itemView ?: this).requestFocus() }
}

/** Focuses the view once laid out; a list gets its first item focused. */
fun View.requestInitialFocus() {
    post { ((this as? RecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView ?: this).requestFocus() }
}

private const val ANIMATE_IN_DURATION_MS = 200L

/** Drops any image loaded into the view. */
fun ImageView.clearImage() {
    Glide.with(context).clear(this)
    setImageDrawable(null)
}

/** Screens with a title in the toolbar show the title instead of the logo. */
fun ImageView.setupImage() = hide()

fun ImageView.setupLogo() = hide()
