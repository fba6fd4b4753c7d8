/*
 * Checks under Robolectric that GameTextView draws its text in two layers. It starts with a
 * typeface other than the default, a two-colour setTextColor puts a LinearGradient shader on its
 * paint, and its private borderText view paints in stroke style. Each draw must then issue exactly
 * two drawText calls that carry the current text.
 */
package com.ralbero.helper.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class GameTextViewTest {

    @Test
    public void drawsTheOutlineThenTheGradientFillInTheBundledFont() throws Exception {
        GameTextView view = new GameTextView(Robolectric.buildActivity(Activity.class).setup().get());
        assertNotEquals(Typeface.DEFAULT, view.getTypeface());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTextColor(0xFFFFD54F, 0xFFFF6F00);
        assertTrue(view.getPaint().getShader() instanceof LinearGradient);
        // Reflection on the private borderText field ties this test to that field's name and to
        // its TextView type.
        Field border = GameTextView.class.getDeclaredField("borderText");
        border.setAccessible(true);
        assertEquals(Paint.Style.STROKE, ((TextView) border.get(view)).getPaint().getStyle());

        // Drawing two texts in turn shows that setText reaches both layers each time, not only on
        // the first draw.
        for (String text : new String[]{"Level 7", "Level 8"}) {
            view.setText(text);
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
            view.draw(canvas);

            // The legacy canvas shadow records drawText calls instead of pixels, and a new canvas
            // each pass keeps the count to this pass alone.
            ShadowLegacyCanvas drawn = Shadow.extract(canvas);
            assertEquals("outline, then fill", 2, drawn.getTextHistoryCount());
            assertEquals(text, drawn.getDrawnTextEvent(0).text);
            assertEquals(text, drawn.getDrawnTextEvent(1).text);
        }
    }
}
