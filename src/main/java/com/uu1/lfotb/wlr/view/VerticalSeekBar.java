/*
 * Draws a vertical track with a round thumb and turns vertical drags into a progress value. Touch
 * down records the finger y and the progress; each move sets the progress from that start plus the
 * drag distance, clamped by setProgress, then notifies the listener, so the thumb does not jump on
 * touch down. thumbRadius and trackLength serve both drawing and touch, keeping them in one scale.
 */
package com.uu1.lfotb.wlr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical slider from 0 (bottom) to 100 (top), starting at 50. The thumb follows the finger:
 * dragging it by the whole track length moves the progress by 100.
 */
public class VerticalSeekBar extends View {

    /**
     * Told when a slide starts (touch down), moves, and stops (touch up or cancel).
     */
    public interface OnSlideChangeListener {
        void onSlideStart(VerticalSeekBar seekBar, int progress);

        void onSlideProgress(VerticalSeekBar seekBar, int progress);

        void onSlideStop(VerticalSeekBar seekBar, int progress);
    }

    /**
     * Kept within 0..100 by setProgress.
     */
    public int progress = 50;
    public OnSlideChangeListener listener;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Touch y and progress at touch down; moves are measured from them. */
    public float downY;
    public int downProgress;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0x66FFFFFF);
        // The stroke is 4 dp converted to pixels; density 2 gives 8 px.
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
    }

    /** Sets the progress, clamped to 0..100, and redraws. */
    public void setProgress(int progress) {
        // For example 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.listener = listener;
    }

    /** Thumb radius: half the width, at most 28 dp. */
    public float thumbRadius() {
        // For example a width of 40 px at density 2 gives min(20, 56) = 20 px.
        return Math.min(getWidth() / 2f, 28 * getResources().getDisplayMetrics().density);
    }

    /** Length the thumb centre can travel, from top (100) to bottom (0). */
    public float trackLength() {
        // At least 1, so a view with no height yet does not divide by zero in onTouchEvent; a
        // height of 240 with radius 20 gives 200.
        return Math.max(1f, getHeight() - 2 * thumbRadius());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        float x = getWidth() / 2f;
        canvas.drawLine(x, radius, x, getHeight() - radius, trackPaint);
        // Progress 50 on that 240 px view puts the thumb centre at 20 + 0.5 × 200 = 120, the
        // middle.
        float y = radius + (100 - progress) / 100f * trackLength();
        canvas.drawCircle(x, y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag; returning true asks
                // for the rest of the gesture.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downProgress = progress;
                if (listener != null) listener.onSlideStart(this, progress);
                return true;
            // With downY 150, the finger at 100 and trackLength 200, the move adds round(50 / 200
            // × 100) = 25, so a start of 50 becomes 75.
            case MotionEvent.ACTION_MOVE:
                // Up the screen is a smaller y and a larger progress.
                setProgress(downProgress + Math.round((downY - event.getY()) / trackLength() * 100));
                if (listener != null) listener.onSlideProgress(this, progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stop reports the last progress; the up event itself does not move the thumb.
                if (listener != null) listener.onSlideStop(this, progress);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
