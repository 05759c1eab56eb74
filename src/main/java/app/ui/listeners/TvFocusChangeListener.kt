/*
 * Routes a focus change to one of seven branches picked by the integer type given at construction,
 * so one listener class serves several kinds of view. Each branch casts the untyped target, data
 * and holder to the types it expects, so callers must pass the matching trio for their type or the
 * cast throws ClassCastException. Focused and unfocused states swap colours parsed with
 * Color.parseColor, and several branches also write focus state back into their adapter or
 * fragment. The top-level builder creates the detail fragment that branch 5 installs on focus.
 */
package app.ui.listeners

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import org.json.JSONObject
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgChannelCard
import se.tv4.tv4playtab.databinding.Tv4EpgStandardChannelCardBinding

/**
 * The three Any? fields hold different objects per type: type 0 expects the card, its binding and
 * a FrameLayout whose context resolves colours, while type 4 reads the view holder from data and a
 * colour string from holder.
 */
class TvFocusChangeListener(
    private val target: Any?,
    private val data: Any?,
    private val holder: Any?,
    private val type: Int
) : View.OnFocusChangeListener {

    /**
     * Called when the focus state of a view has changed.
     *
     * @param view     The view whose state has changed.
     * @param hasFocus True if the view now has focus, false otherwise.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Any type other than 0 through 5, including negative values, falls into the else branch,
        // which expects target to be an instance of adapter.j.
        when (type) {

            // EPG channel card: track colour follows the focus state
            0 -> {
                val card = target as Tv4EpgChannelCard
                val binding = data as Tv4EpgStandardChannelCardBinding
                val frame = holder as FrameLayout
                // The card is told first, then the progress track is recoloured, using active when
                // focused and brand_800 otherwise.
                card.onCardFocusChange(hasFocus)
                binding.progressIndicator
                    .setTrackColor(ContextCompat.getColor(
                        frame.context,
                        if (hasFocus) se.tv4.tv4playtab.R.color.active else se.tv4.tv4playtab.R.color.brand_800
                    ))
            }

            // Sync notification button
            1 -> {
                val btn = target as Button
                if (hasFocus) {
                    OTLogger.c("SyncNotification", Log.DEBUG, "focus: $hasFocus")
                    val bc = data as com.lansano.otpublishers.headless.UI.UIProperty.c
                    // The background tint comes from the i string and the text colour from j; each
                    // must be a colour string that Color.parseColor accepts, such as #RRGGBB, or
                    // it throws IllegalArgumentException.
                    btn.background.setTint(Color.parseColor(bc.i))
                    btn.setTextColor(Color.parseColor(bc.j))
                    // The early return keeps the focused tint from being followed by the unfocused
                    // path, which hands the button and the holder's b value to syncnotif.b.a
                    // instead.
                    return
                }
                OTLogger.c("SyncNotification", Log.DEBUG, "focus: $hasFocus")
                com.lansano.otpublishers.headless.Internal.syncnotif.b.a(
                    btn,
                    (holder as com.lansano.otpublishers.headless.Internal.syncnotif.c).b
                )
            }

            // Sync notification image
            2 -> {
                val img = target as ImageView
                if (hasFocus) {
                    val bc = data as com.lansano.otpublishers.headless.UI.UIProperty.c
                    img.background.setTint(Color.parseColor(bc.i))
                    // Unlike the button branch, the image tints both its background and its
                    // drawable, and neither path logs.
                    img.drawable.setTint(Color.parseColor(bc.j))
                    return
                }
                // holder is cast to a nullable type here, so a null holder passes the cast and
                // reaches syncnotif.b.c as null.
                com.lansano.otpublishers.headless.Internal.syncnotif.b.c(
                    holder as com.lansano.otpublishers.headless.Internal.syncnotif.c?,
                    img
                )
            }

            3 -> {
                val adapter = target as com.lansano.otpublishers.headless.UI.TVUI.adapter.a_2
                val dataUtils = adapter.g
                val viewHolder = holder as com.lansano.otpublishers.headless.UI.TVUI.adapter.a_2.c
                val rowView = viewHolder.w
                val textView = viewHolder.u
                if (hasFocus) {
                    val fragment = adapter.d
                    // On focus X0 is cleared before G0 receives the item's string, then the row
                    // uses the d and c colour strings; unfocused it uses b and a.
                    fragment.X0 = false
                    fragment.G0(data as String?)
                    textView.setTextColor(
                        Color.parseColor(dataUtils.j.B.d)
                    )

                    rowView.setBackgroundColor(
                        Color.parseColor(dataUtils.j.B.c)
                    )
                    // The value of e() is copied into h only when it differs from -1 and from the
                    // current h; for example e() returning 3 while h is 1 sets h to 3, whereas -1
                    // leaves h unchanged.
                    if (viewHolder.e() != -1 && viewHolder.e() != adapter.h) {
                        adapter.h = viewHolder.e()
                    }

                } else {

                    textView.setTextColor(
                        Color.parseColor(dataUtils.j.B.b)
                    )

                    rowView.setBackgroundColor(
                        Color.parseColor(dataUtils.j.B.a)
                    )

                }
            }

            4 -> {
                val dataUtils = (target as com.lansano.otpublishers.headless.UI.TVUI.adapter.d).j_2
                val viewHolder = data as com.lansano.otpublishers.headless.UI.TVUI.adapter.d.b

                if (hasFocus) {
                    val colors = dataUtils.j.B
                    // Focused, the row is styled through d.y with the d and c strings of the
                    // colour set; unfocused, it gets the result of l() and the string passed as
                    // holder, which may be null.
                    com.lansano.otpublishers.headless.UI.TVUI.adapter.d.y(
                        viewHolder,
                        colors.d,
                        colors.c
                        )
                } else {
                    com.lansano.otpublishers.headless.UI.TVUI.adapter.d.y(
                        viewHolder,
                        dataUtils.l(),
                        holder as String?
                    )
                }
            }

            5 -> {
                val adapter = target as com.lansano.otpublishers.headless.UI.TVUI.adapter.f
                val dataUtils = adapter.f
                val viewHolder = holder as com.lansano.otpublishers.headless.UI.TVUI.adapter.f.c
                val rowView = viewHolder.w
                val textView = viewHolder.u
                if (hasFocus) {
                    val parentFragment = adapter.d_2
                    parentFragment.Q0 = false

                    // A new detail fragment is built on every focus gain with this item's JSON,
                    // then stored in the D0 field and passed to the D0 method.
                    val detailFragment = createDetailFragment(
                        parentFragment = parentFragment,
                        data = data as JSONObject?
                    )
                    parentFragment.D0 = detailFragment
                    parentFragment.D0(detailFragment)

                    textView.setTextColor(
                        Color.parseColor(dataUtils.j.B.d)
                    )

                    rowView.setBackgroundColor(
                        Color.parseColor(dataUtils.j.B.c)
                    )
                    if (viewHolder.e() != -1 && viewHolder.e() != adapter.h) {
                        adapter.h = viewHolder.e()
                    }

                } else {
                    textView.setTextColor(
                        Color.parseColor(dataUtils.j.B.b)
                    )

                    rowView.setBackgroundColor(
                        Color.parseColor(dataUtils.j.B.a)
                    )
                }
            }

            else -> {
                val adapter = target as com.lansano.otpublishers.headless.UI.TVUI.adapter.j
                val dataUtils = adapter.g
                val viewHolder = holder as com.lansano.otpublishers.headless.UI.TVUI.adapter.j.c
                val rowView = viewHolder.w
                val textView = viewHolder.u

                if (hasFocus) {
                    val fragment = adapter.d
                    fragment.X0 = false

                    fragment.G0(data as String?)
                    textView.setTextColor(
                        Color.parseColor(dataUtils.j.B.d)
                    )

                    rowView.setBackgroundColor(
                        Color.parseColor(dataUtils.j.B.c)
                    )
                    // This follows the same rule as the other list branches, but this adapter
                    // keeps the value in j rather than h.
                    if (viewHolder.e() != -1 && viewHolder.e() != adapter.j) {
                        adapter.j = viewHolder.e()
                    }

                } else {
                    textView.setTextColor(
                        Color.parseColor(dataUtils.j.B.b)
                    )

                    rowView.setBackgroundColor(
                        Color.parseColor(dataUtils.j.B.a)
                    )
                }
            }
        }
    }
}

/**
 * Builds the detail fragment for the focused item's [data], attached to [parentFragment].
 */
fun createDetailFragment(
    parentFragment: com.lansano.otpublishers.headless.UI.TVUI.fragments.j,
    data: JSONObject?
): com.lansano.otpublishers.headless.UI.TVUI.fragments.h {
    // P0 and O0 are read from the parent and copied into the new fragment's J0 and K0, and the
    // parent itself goes into E0, so the detail fragment holds the same object references as its
    // parent.
    val eventCollector = parentFragment.P0
    val sdk = parentFragment.O0
    return com.lansano.otpublishers.headless.UI.TVUI.fragments.h().apply {
        // The Bundle passed to s0 holds only one entry, FRAGMENT_TAG mapped to
        // OT_SDK_DETAIL_FRAGMENT, and it is set before the fields are assigned.
        s0(Bundle().apply {
            putString("FRAGMENT_TAG", "OT_SDK_DETAIL_FRAGMENT")
        })
        E0 = parentFragment
        A0 = data
        J0 = eventCollector
        K0 = sdk
    }
}
