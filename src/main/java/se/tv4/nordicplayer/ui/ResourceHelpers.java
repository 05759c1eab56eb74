package se.tv4.nordicplayer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ResourceHelpers {
    /**
     * Resolves the dimension through the view's own context. A recyclerView without a context
     * would fail here.
     */
    public static int dimensionPixelSize(int resId, RecyclerView recyclerView) {
        return recyclerView.getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Resolves the dimension, in whole pixels, through the given view's context.
     */
    public static int dimensionFromView(int resId, View view) {
        return view.getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * The lookup runs between startReplaceableGroup and endReplaceableGroup on composer, so it sits
     * inside a group keyed by groupKey.
     * The two calls must stay paired and in this order.
     */
    public static String groupedStringResource(Composer composer, int groupKey, int resId, Composer stringComposer) {
        composer.startReplaceableGroup(groupKey);
        String text = StringResources_androidKt.stringResource(resId, stringComposer, 0);
        composer.endReplaceableGroup();
        return text;
    }
}
