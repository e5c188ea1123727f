/*
 * Draws a triangle with its apex at the top centre and its base along the bottom edge, filling the
 * whole view. The constructor runs init once to set up a fill paint and a stroke paint, using
 * colours and stroke width from XML attributes or built-in defaults. onDraw rebuilds the path from
 * the current size on every pass. setFillColor changes the fill at run time and requests a redraw.
 */
package com.drarovia.slcarmanager.Tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.drarovia.slcarmanager.R;

public class CustomTriangleView extends View {
    private Paint paintFill;
    private Paint paintBorder;

    /**
     * These defaults apply when no attribute set is supplied; init repeats the same values as
     * fallbacks, so both places must change together.
     */
    private int fillColor = Color.BLUE;
    private int borderColor = Color.YELLOW;
    private float borderWidth = 4f;

    private Path path;

    public CustomTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        paintFill = new Paint();
        paintFill.setAntiAlias(true);
        paintFill.setStyle(Paint.Style.FILL);

        paintBorder = new Paint();
        paintBorder.setAntiAlias(true);
        paintBorder.setStyle(Paint.Style.STROKE);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTriangleView);
            fillColor = a.getColor(R.styleable.CustomTriangleView_fillColor, Color.BLUE);
            borderColor = a.getColor(R.styleable.CustomTriangleView_borderColor, Color.YELLOW);
            borderWidth = a.getDimension(R.styleable.CustomTriangleView_borderWidth, 4f);
            // The TypedArray is released only after all three values have been read.
            a.recycle();
        }

        paintFill.setColor(fillColor);
        paintBorder.setColor(borderColor);
        paintBorder.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取画布的宽度和高度
        int width = getWidth();
        int height = getHeight();

        // 创建三角形的路径
        path = new Path();

        path.moveTo(width / 2f, 0); // 起始点 (顶部)

        // 底部左侧点
        path.lineTo(0, height);

        // 底部右侧点
        path.lineTo(width, height);

        // 闭合路径
        path.close();
        // The fill is drawn first so the stroke lies on top of it. The stroke is centred on the
        // path, so half the border width falls outside the triangle.
        canvas.drawPath(path, paintFill);
        canvas.drawPath(path, paintBorder);
    }

    /**
     * Both the field and the paint are updated because onDraw reads only the paint. invalidate
     * then schedules onDraw with the new colour.
     */
    public void setFillColor(int color) {
        this.fillColor = color;
        paintFill.setColor(color);
        invalidate();
    }

}
