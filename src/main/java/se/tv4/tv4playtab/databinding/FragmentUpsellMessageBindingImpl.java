/*
 * The concrete binding for the upsell message dialog. setTitle and setMessage store a string, OR
 * one dirty bit into mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the lock, then sets text and visibility only on the views those bits select. A null string
 * hides its view with GONE. invalidateAll sets the all bit 0x4, which both masks include, so the
 * first pass writes both views.
 */
package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.tv4.tv4playtab.R;

public class FragmentUpsellMessageBindingImpl extends FragmentUpsellMessageBinding  {

    /**
     * Five ids fill slots 3 through 7 of the eight-slot array. Slots 1 and 2 have no id entry and
     * come from binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_content, 3);
        sViewsWithIds.put(R.id.dialog_icon, 4);
        sViewsWithIds.put(R.id.dialog_message, 5);
        sViewsWithIds.put(R.id.dialog_divider, 6);
        sViewsWithIds.put(R.id.dialog_footer, 7);
    }

    /**
     * Maps the inflated layout's views itself, as the mapper's only step for this layout.
     */
    public FragmentUpsellMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Eight slots are needed: the root, two tagged views and the five mapped ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentUpsellMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 1 and 2 are the tagged title and message views. The other two views come from id
      // slots 6 and 7.
      this(bindingComponent, root, (View) bindings[6], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1]);
      // Setting all bits of mDirtyFlags marks every binding expression as pending.
      mDirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      ((View) bindings[2]).setTag(null);
      ((View) bindings[1]).setTag(null);
      // Registers this binding on the root so it can be found from that view.
      setRootTag(root);
      // Replaces the all-ones start value with the all bit, 0x4.
      invalidateAll();
    }

    public FragmentUpsellMessageBindingImpl(DataBindingComponent bindingComponent, View root, View divider,
            TextView actionView, TextView messageView, TextView titleView) {
        super(bindingComponent, root, divider, actionView, messageView, titleView);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x5 and 0x6, so the next pass updates title and message.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 1 alone selects only the message view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 2 alone selects only the title view on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits together means a setter called during this pass
            // triggers a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = mMessage;
        java.lang.String title = mTitle;
        // Mask 0x5 is message (1) plus all (4). For example, after setTitle alone, 0x2 & 0x5 = 0,
        // so the message view is not touched.
        long messageFlags = dirtyFlags & 0x5L;
        int titleMissing = 1;
        int titleViewVisibleGone = 0;
        int messageViewVisibleGone;

        if (messageFlags != 0L) {
            int messageMissing;
            // A null message gives GONE. Any non-null message, even an empty one, gives VISIBLE.
            if (message == null) {
                messageMissing = 1;
            } else {
                messageMissing = 0;
            }
            if (messageFlags != 0L) {
                // The branch bits 0x8 through 0x40 lie outside masks 0x5 and 0x6, so they do not
                // affect which views update.
                dirtyFlags |= messageMissing != 0 ? 0x40L : 0x20L;
            }
            if (messageMissing != 0) {
                messageViewVisibleGone = View.GONE;
            } else {
                messageViewVisibleGone = View.VISIBLE;
            }
        } else {
            messageViewVisibleGone = View.VISIBLE;
        }
        // Mask 0x6 is title (2) plus all (4). With dirtyFlags 0x2, 0x2 & 0x6 = 0x2 and the title
        // branch runs.
        long titleFlags = dirtyFlags & 0x6L;
        if (titleFlags != 0L) {
            if (title != null) {
                titleMissing = 0;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= titleMissing != 0 ? 0x10L : 0x8L;
            }
            // titleMissing starts at 1, so only a non-null title yields VISIBLE.
            titleViewVisibleGone = titleMissing == 0 ? View.VISIBLE : View.GONE;
        }
        // View writes come after all values are computed, and each is gated by its own mask.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
            this.messageView.setVisibility(messageViewVisibleGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleViewVisibleGone);
        }
    }
    // Flags: 1 = message, 2 = title, 4 = all
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here. Any id returns true and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is ever reported.
        return false;
    }
}
