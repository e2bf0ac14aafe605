/*
 * Stand-in for uCrop's crop screen (see UCrop.java): cuts the largest centred area of the asked
 * aspect ratio out of the source, scales it down to the maximum size, writes it to the
 * destination and returns at once.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream is = getContentResolver().openInputStream(
                    (Uri) in.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
                // Decodes at full size and ignores EXIF rotation, whereas uCrop samples large
                // images down and turns them upright.
                source = BitmapFactory.decodeStream(is);
            }
            Bitmap cropped = crop(source, in.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_Y, 0));
            String format = in.getStringExtra(UCrop.EXTRA_FORMAT);
            try (OutputStream os = getContentResolver().openOutputStream(output)) {
                cropped.compress(format == null ? Bitmap.CompressFormat.JPEG
                        : Bitmap.CompressFormat.valueOf(format), 90, os);
            }
            // Returns only the output uri, whereas uCrop also adds the crop's aspect ratio, size
            // and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }

    /** A ratio or size of 0 leaves that side free. */
    static Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                w = Math.round(h * ratioX / ratioY);
            } else {
                h = Math.round(w * ratioY / ratioX);
            }
        }
        Bitmap out = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        float scale = 1f;
        if (maxWidth > 0 && w > maxWidth) {
            scale = maxWidth / (float) w;
        }
        if (maxHeight > 0 && h * scale > maxHeight) {
            scale = maxHeight / (float) h;
        }
        if (scale < 1f) {
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        return out;
    }
}
