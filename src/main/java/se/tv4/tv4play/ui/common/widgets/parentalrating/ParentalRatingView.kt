/*
 * A horizontal LinearLayout holding an age recommendation text and a horizontal list of
 * restriction icons shown through ParentalRatingRestrictionAdapter. The init block sets up the
 * list and reads two optional styled attributes: the text size and the icon size. The icon size
 * goes to the adapter before it has any items, so every holder it later creates uses it. Data is
 * bound from outside by the bindParentalRating extension, which is why binding is public.
 */
package se.tv4.tv4play.ui.common.widgets.parentalrating

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.decoration.ListItemMarginDecoration
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ParentalRatingViewBinding

class ParentalRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated views to this layout. Property initializers run
     * in declaration order before init, so binding and restrictionAdapter are ready when init uses
     * them.
     */
    val binding = ParentalRatingViewBinding.inflate(LayoutInflater.from(context), this)
    val restrictionAdapter = ParentalRatingRestrictionAdapter(ParentalRatingRestrictionAdapter.DIFF_CALLBACK)

    sealed class AgeRule {
        data class Recommendation(val age: Int, val suitableForChildren: Boolean) : AgeRule()
        data class Restriction(val reasons: String? = null) : AgeRule()
    }

    /**
     * The adapter passes icon, a drawable resource id, to setImageResource.
     */
    enum class RestrictionType(val icon: Int) {
        ALL_AGES_SWEDEN(R.drawable.icon_all_ages_16_public_react),
        ALL_AGES_FINLAND(R.drawable.icon_all_ages_finland_public_react),
        PLUS_7_AGE(R.drawable.parental_rating_icon_7),
        PLUS_12_AGE(R.drawable.parental_rating_icon_12),
        PLUS_16_AGE(R.drawable.parental_rating_icon_16),
        PLUS_18_AGE(R.drawable.parental_rating_icon_18),
        ANXIETY(R.drawable.icon_ge_public_react),
        INTOXICANTS(R.drawable.icon_strobo_public_react),
        SEX(R.drawable.icon_sex_public_react),
        VIOLENCE(R.drawable.icon_vi_public)
    }

    init {
        orientation = HORIZONTAL
        binding.restrictionList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = restrictionAdapter
            addItemDecoration(ListItemMarginDecoration(horizontal = true, spacing = resources.getDimensionPixelSize(R.dimen.four_x_margin), firstItemExtraMargin = 0, lastItemExtraMargin = 0))
        }
        // The TypedArray has to be recycled, so finally runs recycle even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ParentalRatingView, 0, 0).apply {
            try {
                // -1 marks an unset attribute, so only a set value replaces the layout's text
                // size. getDimension already returns pixels, so COMPLEX_UNIT_PX keeps them from
                // being scaled again.
                val ageRatingTextSize = getDimension(R.styleable.ParentalRatingView_ageRatingTextSize, -1.0F)
                if (ageRatingTextSize > -1.0F) {
                    binding.recommendationAgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ageRatingTextSize)
                }
                // The value is rounded to whole pixels. It is stored before any list is submitted,
                // so the first holders already use it.
                val restrictionIconSize = getDimensionPixelSize(R.styleable.ParentalRatingView_restrictionIconSize, -1)
                if (restrictionIconSize > -1) {
                    restrictionAdapter.apply {
                        iconSize = restrictionIconSize
                    }
                }
            } finally {
                recycle()
            }
        }
    }
}
