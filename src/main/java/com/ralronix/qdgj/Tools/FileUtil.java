/*
 * Turns picked or shared media into filesystem paths. getRealFilePathFromUri chooses a route by
 * the Uri scheme. A file or scheme-less Uri gives its path directly. A content Uri is first
 * queried for the media data column and, failing that, streamed into a new cache file by
 * copyToCache. Any other scheme yields null. checkDirPath stands apart and only makes sure a
 * directory exists.
 */
package com.ralronix.qdgj.Tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 目录不存在就创建，返回目录路径。
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the path is returned even if the directory
            // could not be made.
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Uri 对应的文件路径：file:// 直接取路径；content:// 先查 _data，
     * 查不到就把内容复制到缓存目录的文件里，返回那个文件的路径。
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A null scheme is handled as a file, so Uri.parse("/sdcard/a.jpg") yields /sdcard/a.jpg
        // unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = null;
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // -1 means the provider lacks the column; path stays null and the content is
                    // copied instead.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // 没有 _data 列的内容提供者，下面复制
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (path != null) {
                return path;
            }
            return copyToCache(context, uri);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // A millisecond timestamp names each copy, so separate picks get separate files; the .jpg
        // suffix is used whatever the content is.
        File file = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                // Streams 8 KB at a time; any failure, including a null stream from
                // openInputStream, ends in the catch below and returns null.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
