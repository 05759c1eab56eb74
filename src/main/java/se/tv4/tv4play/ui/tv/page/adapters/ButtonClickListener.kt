package se.tv4.tv4play.ui.tv.page.adapters

import android.view.View

/** Click listener whose [typeId] selects the kind of [data] it acts on. */
class ButtonClickListener(
    val data: Any?,
    val typeId: Int
) : View.OnClickListener {
    /**
     * typeId 0 expects a ModuleButtonItem; any other value expects an UpgradePackageCtaViewHolder.
     */
    override fun onClick(view: View) {
        when (typeId) {
            0 -> {
                data as ModuleButtonItem
                data.clickAction?.invoke()
            }

            else -> {
                data as ChannelEpgPanelAdapter.UpgradePackageCtaViewHolder
                data.onUpgradePackageCtaClicked.invoke()
            }
        }
    }
}
