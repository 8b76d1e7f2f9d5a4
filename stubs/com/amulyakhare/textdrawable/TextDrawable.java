// Stand-in for the text-drawable library, which no registry serves: a Drawable that fills its
// bounds with one colour and draws a text on it in the configured typeface.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class TextDrawable extends ColorDrawable {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    TextDrawable(String text, int color, Typeface typeface) {
        super(color);
        this.text = text;
        // This picks dark grey text on light fills, while the library's builder uses white text
        // whatever the colour.
        paint.setColor(Color.luminance(color) > 0.5f ? Color.DKGRAY : Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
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

        public Builder beginConfig() {
            return this;
        }

        public Builder useFont(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color, typeface);
        }
    }
}
