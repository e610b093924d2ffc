/*
 * Groups unrelated static helpers for lists, phone numbers, dates and logging, plus a banner page
 * type. Each current-time getter reads a fresh Calendar, so calling several in a row can straddle
 * a boundary such as midnight. The string getters parse a time text by its digit groups rather
 * than by a fixed format.
 */
package com.ralronix.qdgj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.Calendar;

public class Tools {

    /** 竖向列表 */
    public static void setManger(RecyclerView recyclerView, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /** 打开拨号界面 */
    public static void callPhone(Context context, String phoneNum) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call, so no
        // call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }

    /** 隐藏账号中间四位：13800000001 → 138****0001 */
    public static String hiddenAccount(String account) {
        return getStarPhone(account);
    }

    /** 手机号中间四位换成 *：13800000001 → 138****0001 */
    public static String getStarPhone(String phone) {
        // Null and strings shorter than 7 come back unchanged. From 7 characters up, the first 3
        // and last 4 are kept, so the 7-character 1234567 gives 123****4567.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 到 12 */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** 分钟 */
    public static int getMinth() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /*
     * 下面几个从时间文本里取年月日时分秒，"2024-03-05 09:07:00" 和 "2024-3-5 9:7:0" 都可以；
     * 没有的部分（比如没写秒）得 0。
     */
    public static int getYear(String time) {
        return timePart(time, 0);
    }

    public static int getMonth(String time) {
        return timePart(time, 1);
    }

    public static int getDay(String time) {
        return timePart(time, 2);
    }

    public static int getHour(String time) {
        return timePart(time, 3);
    }

    public static int getMinute(String time) {
        return timePart(time, 4);
    }

    public static int getSecond(String time) {
        return timePart(time, 5);
    }

    private static int timePart(String time, int index) {
        // Splits on runs of non-digits, so any separators work. trim() keeps leading spaces from
        // producing an empty first part.
        String[] parts = time.trim().split("\\D+");
        if (index >= parts.length) {
            return 0;
        }
        // parseInt accepts the zero-padded parts: "09" gives 9.
        return Integer.parseInt(parts[index]);
    }

    public static void i(String tag, String msg) {
        // Prefixing "" turns a null msg into the text null, since Log.i does not accept a null
        // message.
        Log.i(tag, "" + msg);
    }

    /** 轮播图的一页：一张图片 */
    public static class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Set by createView and then used by onBind.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, String url) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
