/*
 * A bitmap placed by its top-left corner (x, y) that draws itself anti-aliased and answers hit
 * tests against a separate bounds rectangle.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class StickerItem
{
    public RectF bounds;
    public Bitmap bitmap;
    private Paint paint = new Paint();
    public float x;
    public float y;
    public boolean hidden;
    public int tag;
    
    public Boolean contains(float x, float y)
    {
        // bounds must be set before this is called, and changing x or y does not move it.
        return bounds.contains(x,y);
    }
    
    public void draw(Canvas canvas)
    {
        paint.setAntiAlias(true);
        canvas.save();
        canvas.drawBitmap(bitmap, x, y, paint);
        canvas.restore();
    }
}
