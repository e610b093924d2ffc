/*
 * Crops a picture for the caller. initData decodes and cuts the intent's image once into the
 * clipped field, shows it and wires the two buttons; save() later compresses that same bitmap to a
 * file. Decoding reads the stream twice: first for the size only, then for the pixels at a
 * power-of-two sample size.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.base.BaseAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import butterknife.BindView;

/**
 * Crops the picture given as intent data. With int extra "type.json" 1 (avatar) it keeps the
 * centred square scaled to 400x400; otherwise the whole picture. 确定 writes a JPEG into the cache
 * folder and returns its file Uri as the result data; 取消 or back returns RESULT_CANCELED.
 */
public class ClipImageActivity extends BaseAct {
    /**
     * Target for the decoded longer side, used to choose the sample size.
     */
    private static final int MAX_SIDE = 1600;
    private static final int AVATAR_SIDE = 400;

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    private Bitmap clipped;

    @Override
    public int getContentViewId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void findViews() {
        TextView title = toolbar_all.findViewById(R.id.toolbar_center);
        title.setText("裁剪图片");
    }

    @Override
    public void initData() {
        // A null bitmap means the stream could not be opened or decoded. The screen then shows a
        // toast and closes without setting a result.
        clipped = clip(getIntent().getData(), getIntent().getIntExtra("type.json", 0));
        if (clipped == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img_clip)).setImageBitmap(clipped);
        findViewById(R.id.text_clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.text_clip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Decodes the picture, sampled down so its longer side stays near MAX_SIDE, and cuts it. */
    private Bitmap clip(Uri uri, int type) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while one more halving still leaves the longer side at or
            // above MAX_SIDE. A 4000 px side gives 2, because 4000/4 = 1000 stops the loop, so it
            // decodes at 2000 px. A 3100 px side keeps 1, because 3100/2 = 1550.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(uri);
            Bitmap source = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (source == null || type != 1) {
                return source;
            }
            int side = Math.min(source.getWidth(), source.getHeight());
            // Cuts the centred square: a 2000x1500 picture gives a 1500 side starting at x 250, y
            // 0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                    (source.getHeight() - side) / 2, side, side);
            return Bitmap.createScaledBitmap(square, AVATAR_SIDE, AVATAR_SIDE, true);
        } catch (IOException e) {
            return null;
        }
    }

    private void save() {
        // Falls back to the internal cache when no external cache folder is available.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
