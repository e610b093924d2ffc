// Stand-in for PictureSelector (com.luck.picture.lib, 2.2.x API): picking goes through the platform's
// content picker (started for result from the given activity); obtainMultipleResult turns the returned
// Uris into LocalMedia with readable local paths; openExternalPreview shows the pictures in a dialog.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PictureSelector {
    /** The app context, preselected media and limit of the last forResult, read back by obtainMultipleResult. */
    private static Context pickContext;
    private static List<LocalMedia> preselected = new ArrayList<>();
    private static int pickMax = 9;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The preview is a plain dialog; the theme is not used. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    void startPicker(int mimeType, int maxSelectNum, List<LocalMedia> selection, int requestCode) {
        pickContext = activity.getApplicationContext();
        preselected = new ArrayList<>(selection);
        pickMax = maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any type other than video or audio opens an image picker, so the library's all-media
        // gallery type offers only images here.
        intent.setType(mimeType == PictureConfig.TYPE_VIDEO ? "video/*"
                : mimeType == PictureConfig.TYPE_AUDIO ? "audio/*" : "image/*");
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The preselected media followed by the picked ones; when that is more than the limit the oldest
     * preselected ones go first (and a pick larger than the limit keeps its first ones).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Set<Uri> uris = new LinkedHashSet<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<LocalMedia> picked = new ArrayList<>();
        int i = 0;
        for (Uri uri : uris) {
            LocalMedia media = toLocalMedia(uri, i++);
            if (media != null) {
                picked.add(media);
            }
        }
        List<LocalMedia> result = new ArrayList<>(preselected);
        result.addAll(picked);
        // The platform picker sets no upper limit, so extra picks are cut here afterwards, where
        // the library's grid refuses a pick beyond maxSelectNum. With a limit of 9, 3 preselected
        // and 8 picked make 11, and the loop below drops the 2 oldest preselected. With 10 picks,
        // only the first 9 picks are kept and no preselected ones.
        if (picked.size() >= pickMax) {
            return new ArrayList<>(picked.subList(0, pickMax));
        }
        while (result.size() > pickMax) {
            result.remove(0);
        }
        return result;
    }

    /** file: Uris give their path; content: streams are copied into the app's cache. */
    private static LocalMedia toLocalMedia(Uri uri, int index) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = uri.getPath();
            String type = URLConnection.guessContentTypeFromName(path);
            return new LocalMedia(path, 0, PictureConfig.TYPE_IMAGE, type != null ? type : "image/jpeg");
        }
        ContentResolver resolver = pickContext.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null) {
            type = "image/jpeg";
        }
        File dir = new File(pickContext.getCacheDir(), "picture");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + type.substring(type.indexOf('/') + 1));
        try {
            InputStream in = resolver.openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            return null;
        }
        return new LocalMedia(file.getAbsolutePath(), 0, PictureConfig.TYPE_IMAGE, type);
    }

    /** Full-screen pages of the pictures, starting at position; a tap closes it. */
    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(activity).load(medias.get(position).getPath()).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /** Hands the file to the platform's player. */
    private void view(String path, String type) {
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
    }
}
