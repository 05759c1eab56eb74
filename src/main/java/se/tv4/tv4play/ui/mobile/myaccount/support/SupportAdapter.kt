/*
 * Renders the support list from sealed SupportSettingItem values. Each subclass fixes an itemType:
 * 0 for button, 1 for about, 2 for title. getItemViewType returns that number, onCreateViewHolder
 * turns it into the matching holder and layout, and onBindViewHolder casts the holder back based
 * on the item's class. The numbers in SupportSettingItem and in onCreateViewHolder must therefore
 * stay in step. Button and about rows pass their clicks back through lambdas stored in the items.
 */
package se.tv4.tv4play.ui.mobile.myaccount.support

import android.os.Build
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.ui.mobile.myaccount.support.holders.SupportSettingAboutViewHolder
import se.tv4.tv4play.ui.mobile.myaccount.support.holders.SupportSettingButtonViewHolder
import se.tv4.tv4play.ui.mobile.myaccount.support.holders.SupportSettingTitleViewHolder
import se.tv4.tv4playtab.R

class SupportAdapter(private val buildConfig: TV4BuildConfig, private val remoteConfigCache: RemoteConfigCache) :
    ListAdapter<SupportAdapter.SupportSettingItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The view type comes straight from the item, so RecyclerView reuses a holder only between
     * items of the same subclass.
     */
    override fun getItemViewType(position: Int) = getItem(position).itemType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SupportSettingItem.SupportSettingButtonItem -> {
                (holder as SupportSettingButtonViewHolder).binding.apply {
                    titleText.text = item.title
                    // The icon goes in the end compound slot. icon is nullable in the item, so a
                    // button item built with a null icon throws on the !! when it is bound.
                    titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.icon!!, 0)

                    root.setOnClickListener { item.onClick() }
                }
            }

            is SupportSettingItem.SupportSettingAboutItem -> {
                (holder as SupportSettingAboutViewHolder).binding.apply {
                    val resources = root.resources

                    // The text is the version label, a colon, buildConfig.versionName and then a
                    // fixed literal suffix.
                    var version =
                        "${resources.getString(R.string.label_version)}: ${buildConfig.versionName} 2450.2-release"
                    versionText.text = version

                    // label_device is a format string; its single argument is the manufacturer and
                    // model joined by one space.
                    var device =
                        resources.getString(R.string.label_device, "${Build.MANUFACTURER} ${Build.MODEL}")
                    deviceText.text = device

                    var android = "${resources.getString(R.string.label_android_version)}: Android ${Build.VERSION.RELEASE}"
                    androidText.text = android

                    val licenses = resources.getString(R.string.settings_licenses)
                    val content = SpannableString(licenses)
                    // The underline spans the whole text, from index 0 to its length, so the
                    // licenses entry reads as a link.
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    licensesText.text = content

                    licensesText.setOnClickListener { item.onLicensesClick() }
                }
            }

            is SupportSettingItem.SupportSettingTitleItem -> (holder as SupportSettingTitleViewHolder)
                .binding.titleText.text = item.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This must map the same numbers that the items use as itemType. Any other value fails
        // with IllegalStateException through error().
        return when (viewType) {
            0 -> SupportSettingButtonViewHolder(inflater.inflate(R.layout.cell_my_account_setting, parent, false))
            1 -> SupportSettingAboutViewHolder(inflater.inflate(R.layout.cell_my_account_about_device, parent, false))
            2 -> SupportSettingTitleViewHolder(inflater.inflate(R.layout.cell_my_account_title, parent, false))
            else -> error("Unknown item type $viewType")
        }
    }

    /**
     * itemType serves as the RecyclerView view type. SupportGridSpacingDecorator also compares it
     * against 1 and 2 to decide spacing.
     */
    sealed class SupportSettingItem(
        val itemType: Int
    ) {

        /**
         * This is not a data class, so two title items compare equal under == only when they are
         * the same instance.
         */
        class SupportSettingTitleItem(val title: String) : SupportSettingItem(2)
        data class SupportSettingButtonItem(
            val title: String,
            val icon: Int?,
            val onClick: () -> Unit
        ) : SupportSettingItem(0)

        data class SupportSettingAboutItem(
            val playerCastReceiverId: String = "CAST_RECEIVER_APP_ID",
            val onLicensesClick: () -> Unit
        ) : SupportSettingItem(1)

    }

    companion object {
        /**
         * Both checks use ==, so "same item" and "same contents" are one test. For the data-class
         * items this means all fields are equal, including the click lambdas; for title items it
         * means the same object. A changed item therefore shows up as a removal plus an insertion
         * rather than an in-place update.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SupportSettingItem>() {
            override fun areItemsTheSame(
                oldItem: SupportSettingItem,
                newItem: SupportSettingItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: SupportSettingItem,
                newItem: SupportSettingItem
            ) = oldItem == newItem
        }
    }
}
