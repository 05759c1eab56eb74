/*
 * A custom View that draws a ring of equal arcs, starting at the top and going clockwise. Each
 * setter stores its value and calls invalidate, so onDraw repaints from the current fields. The
 * counts and colors are set only through the setters. The query methods report the summed count,
 * whether the filled sections leave part of the ring empty, and whether any new sections exist.
 */
package se.tv4.tv4play.ui.common.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Ring split into totalSections equal arcs; the first previousSections arcs are stroked in
 * strokePreviousColor, the next newSections arcs in strokeNewColor, and the rest are left empty.
 */
public class SectionProgressBar extends View {

    /**
     * Degrees left empty between neighbouring arcs, split half before and half after each arc.
     */
    private static final float GAP_DEGREES = 4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    /**
     * While totalSections is at its default of 0, onDraw draws nothing.
     */
    private int totalSections = 0;
    private int previousSections = 0;
    private int strokePreviousColor = 0xFFFFFFFF;
    private int newSections = 0;
    private int strokeNewColor = 0xFFFFFFFF;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 4dp turned into pixels by the screen density, for example 12px at
        // density 3.
        paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    public int getTotalSections() {
        return totalSections;
    }

    public void setTotalSections(int totalSections) {
        this.totalSections = totalSections;
        invalidate();
    }

    public int getPreviousSections() {
        return previousSections;
    }

    public void setPreviousSections(int previousSections) {
        this.previousSections = previousSections;
        invalidate();
    }

    public int getStrokePreviousColor() {
        return strokePreviousColor;
    }

    public void setStrokePreviousColor(int strokePreviousColor) {
        this.strokePreviousColor = strokePreviousColor;
        invalidate();
    }

    public int getNewSections() {
        return newSections;
    }

    public void setNewSections(int newSections) {
        this.newSections = newSections;
        invalidate();
    }

    public int getStrokeNewColor() {
        return strokeNewColor;
    }

    public void setStrokeNewColor(int strokeNewColor) {
        this.strokeNewColor = strokeNewColor;
        invalidate();
    }

    public int getPreviousAndNewSections() {
        return previousSections + newSections;
    }

    /** True while previous and new sections together leave part of the ring empty. */
    public boolean hasRemainingSections() {
        return previousSections + newSections < totalSections;
    }

    public boolean hasMinimumNewSections() {
        return newSections > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalSections <= 0) {
            return;
        }
        // The rect is inset by half the stroke. The stroke is centred on the arc, so this keeps it
        // inside the view.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Example: 5 sections give 72 degrees each. With the 4-degree gap each arc sweeps 68
        // degrees, and the first starts at -88.
        float sweep = 360f / totalSections;
        // A single section is a closed ring; more sections leave a small gap between arcs.
        float gap = totalSections == 1 ? 0f : GAP_DEGREES;
        paint.setColor(strokePreviousColor);
        // Clamped to totalSections so extra previous sections do not wrap over the ring a second
        // time.
        for (int i = 0; i < Math.min(previousSections, totalSections); i++) {
            canvas.drawArc(bounds, -90f + i * sweep + gap / 2f, sweep - gap, false, paint);
        }
        paint.setColor(strokeNewColor);
        // New sections start right after the previous ones and are clamped as well. If
        // previousSections is at least totalSections, this loop draws nothing.
        for (int i = previousSections; i < Math.min(previousSections + newSections, totalSections); i++) {
            canvas.drawArc(bounds, -90f + i * sweep + gap / 2f, sweep - gap, false, paint);
        }
    }
}
