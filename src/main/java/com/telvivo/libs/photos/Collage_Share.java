/*
 * Activity that displays a saved image from the path in the iimage extra and shares it. On a share
 * tap it builds an image/jpeg ACTION_SEND intent whose stream is the MediaStore content Uri
 * matched by file path, or a file Uri when no row matches, and opens a chooser.
 */
package com.telvivo.libs.photos;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.io.File;

/**
 * Shows the saved image (extra "iimage", a file path) and shares it with a send intent.
 */
public class Collage_Share extends Activity {

    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_f_share);
        imagePath = getIntent().getStringExtra("iimage");
        ((ImageView) findViewById(R.id.imgShare)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, imageUri());
                // Grants the receiving app read access to the content Uri in EXTRA_STREAM.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, getString(R.string.share_title)));
            }
        });
    }

    /**
     * The saved image is media-scanned after saving, so its MediaStore entry is shared; until the
     * scan has run, the file itself.
     */
    Uri imageUri() {
        // Matches the MediaStore row whose _data column equals imagePath exactly; the _id of the
        // first match forms the content Uri.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id" }, "_data=?", new String[] { imagePath }, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                }
            } finally {
                // The finally block closes the cursor on the early return too.
                cursor.close();
            }
        }
        return Uri.fromFile(new File(imagePath));
    }
}
