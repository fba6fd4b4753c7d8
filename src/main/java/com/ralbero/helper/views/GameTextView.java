/*
 * Draws text with a vertical gradient fill on top of an outline. A second TextView, never attached
 * to a view hierarchy, uses stroke-only paint and is kept in step by hand: it gets the same layout
 * params, copies this view's text during measurement, and is measured and laid out with the same
 * values. It is drawn first so the fill covers it.
 */
package com.ralbero.helper.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class GameTextView extends AppCompatTextView {

    /**
     * Because it is never attached, it is measured, laid out and drawn only through the overrides
     * below.
     */
    private TextView borderText = null;

    public GameTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public GameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public GameTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * The gradient runs from y = 0 to the current text size, and CLAMP holds the end colors beyond
     * that. With a 48 px size, the top is from, y = 48 is to, and everything lower stays to.
     */
    public void setTextColor(int from, int to) {
        float h = getPaint().getTextSize();

        Shader textShader = new LinearGradient(0, 0, 0, h, from, to, Shader.TileMode.CLAMP);
        getPaint().setShader(textShader);
        invalidate();
    }

    public void setBorderTextColor(int color) {
        borderText.setTextColor(color);
    }

    //初始化边框textview
    public void init() {
        TextPaint tp = borderText.getPaint();
        tp.setStrokeWidth(0);
        tp.setStyle(Paint.Style.STROKE);
        // Gravity is copied only once, so later gravity changes reach only this view.
        borderText.setGravity(getGravity());

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "Baloo2-Bold.ttf");
        setTypeface(Typeface.create(tf, Typeface.BOLD));
        borderText.setTypeface(Typeface.create(tf, Typeface.BOLD));

        setTextColor(Color.BLACK, Color.WHITE);
        setBorderTextColor(0xff813a2d);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The outline view gets its text only here, whenever its text differs from this view's.
        CharSequence txt = borderText.getText();
        if (txt == null || !txt.equals(getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first so the gradient fill paints over it.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
