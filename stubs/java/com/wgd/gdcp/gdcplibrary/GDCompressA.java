// Stand-in for GDCompress (com.wgd.gdcp.gdcplibrary): compresses on a worker thread. The image at the
// config's path is decoded (downsampled so its longer side stays within 1280 px) and written as a JPEG
// (quality 80) to a new file in the app's cache; the config then points at that file.
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GDCompressA {
    private static final int MAX_SIDE = 1280;

    public GDCompressA(Context context, final GDImageBean imageBean, final GDCompressImageListenerA listener) {
        final File cacheDir = context.getApplicationContext().getCacheDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = imageBean.getmGDConfig().getmPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sample = 1;
                while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) {
                    listener.OnError(imageBean);
                    return;
                }
                try {
                    File out = File.createTempFile("gdcp", ".jpg", cacheDir);
                    FileOutputStream stream = new FileOutputStream(out);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    } finally {
                        stream.close();
                        bitmap.recycle();
                    }
                    imageBean.getmGDConfig().setmPath(out.getAbsolutePath());
                } catch (IOException e) {
                    listener.OnError(imageBean);
                    return;
                }
                listener.OnSuccess(imageBean);
            }
        }).start();
    }
}
