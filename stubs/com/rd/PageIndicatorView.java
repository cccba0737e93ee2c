// Stand-in for the page dots view com.rd.PageIndicatorView; draws the dots on a Canvas.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of count dots; the selected one is drawn in a stronger colour. */
public class PageIndicatorView extends View {

    public int count;
    public int selected;
    public int color = 0xFFCCCCCC;
    public int selectedColor = 0xFF666666;
    /** Dot radius and gap between dots, in px. */
    public final float radius;
    public final float gap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        if (selected >= count) {
            selected = 0;
        }
        requestLayout();
        invalidate();
    }

    /** Selects the dot at the position. */
    public void setSelected(int position) {
        selected = position;
        invalidate();
    }

    /** Selects the dot at the position. */
    public void setSelection(int position) {
        setSelected(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = count * 2 * radius + Math.max(0, count - 1) * gap;
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : color);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
