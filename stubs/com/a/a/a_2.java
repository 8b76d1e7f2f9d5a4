// Stand-in for the text-drawable library, which no registry serves: a Drawable that fills its
// bounds with one colour and draws a text on it in the configured typeface.
package com.a.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class a_2 extends ColorDrawable {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    a_2(String text, int color, Typeface typeface) {
        super(color);
        this.text = text;
        paint.setColor(Color.luminance(color) > 0.5f ? Color.DKGRAY : Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder a() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        paint.setTextSize(bounds.height() / 3f);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    public static class Builder {

        private Typeface typeface;

        /** Begins the configuration. */
        public Builder a() {
            return this;
        }

        public Builder a(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** Ends the configuration. */
        public Builder b() {
            return this;
        }

        public a_2 a(String text, int color) {
            return new a_2(text, color, typeface);
        }
    }
}
