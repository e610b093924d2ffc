/*
 * Screen for editing a task that has already been published. On start it requests the task by its
 * id and, when the "publish/task/echo" reply reaches stringResulit, fills the form fields, the
 * industry and task-type choices, the end time and the picture grid. Pickers and the gallery
 * change those values in fields of the activity. Tapping release checks the inputs, then gathers
 * one URL per picture: server URLs are kept, and local files are compressed and uploaded. Xiugai
 * sends the edit request only when the count of gathered URLs (imgSize) reaches the size of
 * selectList, and the "publish/task/edit" reply closes the screen.
 */
package com.ralronix.qdgj.ui.act.meDe.PublishTakAll;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanHangList;
import com.ralronix.qdgj.Bean.BeanXiuList;
import com.ralronix.qdgj.Bean.GoodsCategory;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.adpter.FullyGridLayoutManager;
import com.ralronix.qdgj.adpter.GridPublishGoodsPerDuo;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.pickTimeEr.DateTimePicker;
import com.ralronix.qdgj.customView.pickTimeEr.SinglePicker;
import com.ralronix.qdgj.utils.Tools;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wgd.gdcp.gdcplibrary.GDCompressA;
import com.wgd.gdcp.gdcplibrary.GDCompressImageListenerA;
import com.wgd.gdcp.gdcplibrary.GDConfig;
import com.wgd.gdcp.gdcplibrary.GDImageBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ActPublishTaskXiu extends BaseAct {
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.clearTitle)
    ClearEditText clearTitle;
    @BindView(R.id.editDescribe)
    ClearEditText editDescribe;
    @BindView(R.id.editMoney)
    ClearEditText editMoney;
    @BindView(R.id.textHangYe)
    TextView textHangYe;
    @BindView(R.id.textRenwu)
    TextView textRenwu;
    @BindView(R.id.editRenSize)
    ClearEditText editRenSize;
    @BindView(R.id.textChooseTime)
    TextView textChooseTime;
    @BindView(R.id.editAddress)
    ClearEditText editAddress;
    @BindView(R.id.editPhone)
    ClearEditText editPhone;

    @BindView(R.id.recPos)
    RecyclerView recPos;
    /**
     * Grid adapter for the selected pictures; it also shows the add button that opens the gallery
     * through onAddPicClickListener.
     */
    private GridPublishGoodsPerDuo adapter;
    @BindView(R.id.imgRelease)
    TextView imgRelease;

    /**
     * Parsed echo reply; data, vo and meta hold its parts, and vo supplies every prefilled form
     * value.
     */
    private BeanXiuList beanXiuList;
    private BeanXiuList.DataBean data;
    private BeanXiuList.DataBean.VoBean vo;

    private BeanXiuList.MetaBean meta;
    @BindView(R.id.linDuo)
    LinearLayout linDuo;
    /**
     * BianJiId is the id of the task being edited, read from the launching intent. It forms the
     * echo request path and is sent as "id" in the edit request.
     */
    private int authType, BianJiId = 0;
    private int themeId;
    /**
     * Pictures shown in the grid, in the same order. They are either wrapped server URLs from the
     * echo reply or local files picked in the gallery. Its size is the target count that Xiugai
     * waits for.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the path of the last picked picture and is emptied when a grid item is removed.
     */
    private String ZhengImg = "";
    private String TAG = "oooo";
    /**
     * taskPicsUrl collects the final URLs sent as "taskPicsUrl". It is cleared on each release
     * tap. taskPicsUrlMy holds the URLs from the echo reply.
     */
    private List<String> taskPicsUrl = new ArrayList<>(), taskPicsUrlMy;
    /**
     * Sent as "salaryType" in the edit request; this screen never changes it from 0.
     */
    private Integer salaryType = 0;

    @Override
    public void startActivity(Class<?> clazz) {
        // Shorthand that starts an activity by class, with no extras.
        startActivity(new Intent(this, clazz));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_publish_taskxiu;
    }

    @Override
    protected void findViews() {
        // The toolbar title is set only when the layout binds a toolbar.
        if (toolbar_all != null) {
            TextView tv_center = toolbar_all.findViewById(R.id.toolbar_center);
            tv_center.setText("修改任务");
        }
    }

    private int tradeId = 0;
    private int taskType = 0;
    private int chooseMode = PictureMimeType.ofImage();
    private int maxSelectNum = 9;

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        // Amount field accepts digits with a decimal point.
        editMoney.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        themeId = R.style.picture_default_style;
        Intent intent = getIntent();
        authType = intent.getIntExtra("authType", 0);
        BianJiId = intent.getIntExtra("BianJiId", 0);
        // Asks for the task's current data; the reply is handled in stringResulit under the tag
        // "publish/task/echo".
        HttpUtil.getAsynHttp("publish/task/echo/" + BianJiId);
        getdata("publish/task/echo");
        // Four-column vertical grid for the picture thumbnails.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recPos.setLayoutManager(manager);
        adapter = new GridPublishGoodsPerDuo(this, onAddPicClickListener, 5);
        // Caps the grid at maxSelectNum pictures, the same cap the gallery uses.
        adapter.setSelectMax(maxSelectNum);
        recPos.setAdapter(adapter);
        adapter.setOnItemRemoveListener(new GridPublishGoodsPerDuo.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position, View view) {
                Log.d(TAG, "ZhengImg: " + position);
                // Only ZhengImg is cleared here; selectList is not changed in this listener.
                ZhengImg = "";
            }
        });
        adapter.setOnItemClickListener(new GridPublishGoodsPerDuo.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList directly, so the adapter list and selectList
                // must stay in the same order.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                // Images open in the multi-picture preview starting at the tapped one. Videos and
                // audio open their own player using the file path.
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(ActPublishTaskXiu.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(ActPublishTaskXiu.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(ActPublishTaskXiu.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @OnClick({R.id.textRenwu, R.id.textChooseTime, R.id.textHangYe, R.id.imgRelease})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.textHangYe:
                List<GoodsCategory> typeData = new ArrayList<>();
                // Industry choices come from the "HangList" JSON cached in shared preferences, not
                // from a network call.
                String string = (String) MyApp.getSharedPreference(ActPublishTaskXiu.this, "HangList", "");
                BeanHangList beanHangList = MyApp.gson.fromJson(string, BeanHangList.class);
                // "全部" is inserted first, so each cached industry sits one index later in the
                // picker. The echo handler uses the same offset when it sets selectNum to i + 1.
                typeData.add(new GoodsCategory(3, "全部"));
                for (int i = 0; i < beanHangList.getData().getVo().size(); i++) {
                    typeData.add(new GoodsCategory(beanHangList.getData().getVo().get(i).getId(), beanHangList.getData().getVo().get(i).getIndustryName()));
                }
                onSinglePicker(typeData, 0);
                break;
            case R.id.textRenwu:  //任务类型 0单人，1多人
                List<GoodsCategory> typeRenwu = new ArrayList<>();
                // The ids 0 and 1 equal their picker indexes, so taskType can be used directly as
                // the preselected index.
                typeRenwu.add(new GoodsCategory(0, "单人"));
                typeRenwu.add(new GoodsCategory(1, "多人"));
                onSinglePicker(typeRenwu, 1);
                break;
            case R.id.textChooseTime:
                onYearMonthDayTimePicker();
                break;
            case R.id.imgRelease:
                // Checks run in order: title, description, amount, address, phone, then pictures.
                // Only the first empty one shows a toast, and nothing is sent.
                if (clearTitle.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTaskXiu.this, "请输入标题");
                } else if (editDescribe.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTaskXiu.this, "请输入描述");
                } else if (editMoney.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTaskXiu.this, "请输入金额");
                } else if (editAddress.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTaskXiu.this, "请输入联系地址");
                } else if (editPhone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTaskXiu.this, "请输入手机号码");
                } else if (selectList.size() == 0) {
                    ShowCenterPureTextToast(ActPublishTaskXiu.this, getResources().getString(R.string.inputChoiceImg));
                } else {
                    // Resets the URL list and the counter so that a second tap starts counting
                    // again instead of adding to an earlier attempt.
                    taskPicsUrl.clear();
                    imgSize = 0;
                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());

                        // Remote images are kept as they are, local ones are compressed and uploaded first
                        // Remote pictures count at once, and Xiugai is tried after each one. If
                        // all pictures are remote, the last of these calls sends the request.
                        if (isRemotePath(media.getPath())) {
                            taskPicsUrl.add(media.getPath());
                            imgSize++;
                            Xiugai();
                        } else {
                            // Local file: compressed first, then the compressed path is uploaded.
                            // The URL arrives later in stringResulit under "perHeadImg", which
                            // adds it and counts it. Uploaded URLs are therefore appended as
                            // replies arrive, after the remote ones added during this loop.
                            GDImageBean gdImageBean = new GDImageBean();
                            gdImageBean.setmGDConfig(new GDConfig().setmPath(media.getPath()));
                            new GDCompressA(this, gdImageBean, new GDCompressImageListenerA() {
                                @Override
                                public void OnSuccess(final GDImageBean imageBean) {
                                    // The compression callbacks touch views and the upload helper,
                                    // so their work is posted to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.i("asdas", imageBean.getmGDConfig().getmPath() + "---");
                                            HttpUtil.upImgAll(imageBean.getmGDConfig().getmPath(), 1);
                                            getdata("perHeadImg");
                                        }
                                    });
                                }

                                @Override
                                public void OnError(GDImageBean imageBean) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A failed compression is not counted in imgSize. For
                                            // this attempt the count cannot reach selectList's
                                            // size, so Xiugai never sends.
                                            dismissLoadingDialog();
                                            ShowCenterPureTextToast(ActPublishTaskXiu.this, "网络异常请重试");
                                        }
                                    });

                                }
                            });
                        }

                    }
                }
                break;
        }
    }

    /**
     * Shows a single-choice wheel. With type 0 the list is industries and the pick sets selectNum,
     * tradeId and the industry label. With type 1 the list is task types and the pick sets
     * taskType and the label.
     */
    public void onSinglePicker(final List<GoodsCategory> typeList, final int type) {

        SinglePicker<GoodsCategory> picker = new SinglePicker<>(this, typeList);
        picker.setCanceledOnTouchOutside(true);
        // The industry picker preselects selectNum, which stays 0 until the echo reply sets it; the
        // task-type picker preselects the current task type.
        picker.setSelectedIndex(type == 0 ? selectNum : taskType);
        picker.setCycleDisable(true);
        picker.setHeight(800);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
            @Override
            public void onItemPicked(int index, GoodsCategory item) {
                if (type == 0) {
                    selectNum = index;
                    tradeId = item.getId();
                    textHangYe.setText(item.getName());
                } else if (type == 1) {
                    taskType = item.getId();
                    textRenwu.setText(item.getName());
                    // Choosing "单人" forces the people count to 1 and hides the count row. "多人"
                    // shows the row so the user can type a count.
                    if (index == 0) {
                        editRenSize.setText("1");
                        linDuo.setVisibility(View.GONE);
                    } else {
                        linDuo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * The end-time fields are filled from the echo reply's end time or from the last pick, and
     * they preselect the time wheel. intMiao is only set from the reply and is not passed to the
     * picker.
     */
    private int intYear, intMonth, intDay, intHour, intMiao, intMinute;

    public void onYearMonthDayTimePicker() {
        // Date and time wheel. It starts on the stored end time and writes the picked value back
        // into the int fields and the time label.
        DateTimePicker picker = new DateTimePicker(this, 3);

        Log.i("selcte", intYear + "--" + intMonth + "--" + intDay + "--" + intHour + "----" + intMinute);
        // Limits the picker to dates up to a year from today and to times between 01:01 and 23:59.
        picker.setDateRangeStart(1992, 1, 1);
        picker.setDateRangeEnd(Tools.getYear() + 1, Tools.getMonth(), Tools.getDay());
        picker.setTimeRangeStart(1, 1);
        picker.setTimeRangeEnd(23, 59);
        // Before the echo reply arrives, all values are 0.
        picker.setSelectedItem(intYear, intMonth, intDay, intHour, intMinute);
        picker.setTopLineColor(0xff333333);
        picker.setLabelTextColor(0xff333333);
        picker.setDividerColor(0xff333333);
        picker.setHeight(800);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                intYear = Integer.valueOf(year);
                intMonth = Integer.valueOf(month);
                intDay = Integer.valueOf(day);
                intHour = Integer.valueOf(hour);
                intMinute = Integer.valueOf(minute);
                // Label shows year-month-day hour:minute with seconds fixed at "00". Xiugai sends
                // this label as "endTime".
                textChooseTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();
    }

    private int Moder = 0;

    /**
     * Add-picture tap: requests storage write permission and, when it is granted, opens the
     * multi-select gallery. If permission is denied, only a log line is written.
     */
    private GridPublishGoodsPerDuo.onAddPicClickListener onAddPicClickListener = new GridPublishGoodsPerDuo.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions.getInstance(ActPublishTaskXiu.this)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            if (permission.granted) {
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取成功");
                                Moder = 0;
                                // Passes selectList as the preselected media, so the gallery opens
                                // with the current pictures marked. Its result replaces selectList
                                // in onActivityResult under CHOOSE_REQUEST.
                                PictureSelector.create(ActPublishTaskXiu.this)
                                        .openGallery(chooseMode)
                                        .theme(themeId)
                                        .maxSelectNum(maxSelectNum)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .previewImage(true)
                                        .previewVideo(false)
                                        .enablePreviewAudio(false)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .enableCrop(false)
                                        .compress(false)
                                        .synOrAsy(true)
                                        .glideOverride(160, 160)
                                        .withAspectRatio(1, 1)
                                        .hideBottomControls(true)
                                        .isGif(false)
                                        .freeStyleCropEnabled(true)
                                        .circleDimmedLayer(false)
                                        .showCropFrame(false)
                                        .showCropGrid(false)
                                        .openClickSound(false)
                                        .selectionMedia(selectList)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取失败");

                            }
                        }
                    });

        }
    };
    /**
     * Number of pictures that already have a URL in taskPicsUrl. Remote pictures add to it in the
     * release loop, and upload replies add to it in stringResulit.
     */
    private int imgSize = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, and the current list stays.
        if (resultCode == RESULT_OK) {
            Log.i("resultCode", "---");
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    Log.i("obtainMultipleResult", "---" + Moder);
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        // After the loop ZhengImg holds the path of the last picked item.
                        ZhengImg = media.getPath();
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    public boolean isRemotePath(String path) {
        if (path.contains("http")) {
            System.out.println("包含");
            return true;
        } else {
            System.out.println("不包含");
            return false;
        }
    }

    @Override
    public void stringResulit(String tag, String result) {
        try {
            // Upload reply: the uploaded URL is read from data.vo. Each reply counts one more
            // picture and lets Xiugai check whether all pictures are done. Exceptions in this
            // branch and in the next are swallowed.
            if (tag.equals("perHeadImg")) {
                imgSize++;
                taskPicsUrl.add(MyApp.getMyJson(result, "data", "vo"));
                Xiugai();
            }
        } catch (Exception e) {

        }
        try {
            // Edit reply: the screen closes.
            if (tag.equals("publish/task/edit")) {
                finish();
            }
        } catch (Exception e) {

        }
        // Fills the form from the existing task. Each server URL is wrapped in a LocalMedia, so
        // isRemotePath later recognises it and skips re-uploading it.
        if (tag.equals("publish/task/echo")) {
            beanXiuList = MyApp.gson.fromJson(result, BeanXiuList.class);
            data = beanXiuList.getData();
            vo = data.getVo();
            // Each echoed URL is added to selectList. The adapter is refreshed when selectList's
            // size equals the number of echoed URLs, which with an empty list happens on the last
            // one. With no echoed pictures the grid is not refreshed here.
            taskPicsUrlMy = vo.getTaskPicsUrl();
            for (int i = 0; i < taskPicsUrlMy.size(); i++) {
                selectList.add(new LocalMedia(taskPicsUrlMy.get(i), 0, 0, ""));
                if (selectList.size() == taskPicsUrlMy.size()) {
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
            }
            clearTitle.setText(vo.getTaskTitle());
            editDescribe.setText(vo.getTaskDescription());
            // The server amount carries a "元/单" suffix; it is stripped so the numeric field holds
            // only the number.
            editMoney.setText(vo.getSalaryAmountManage().replace("元/单", ""));
            textHangYe.setText(vo.getIndustryName());
            try {
                // A sum of exactly 1 means single-person. Any other value switches to
                // multi-person: taskType becomes 1, the count row is shown and prefilled. If
                // reading the sum throws, the label falls back to "单人" and taskType is left
                // unchanged.
                if (vo.getMultiTaskSum() == 1) {
                    textRenwu.setText("单人");
                } else {
                    textRenwu.setText("多人");
                    taskType = 1;
                    linDuo.setVisibility(View.VISIBLE);
                    editRenSize.setText("" + vo.getMultiTaskSum());
                }
            } catch (Exception e) {
                textRenwu.setText("单人");
            }
            // Splits the end time into parts so the time wheel opens on the task's current
            // deadline.
            intYear = Tools.getYear(vo.getEndTime());
            intMonth = Tools.getMonth(vo.getEndTime());
            intDay = Tools.getDay(vo.getEndTime());
            intHour = Tools.getHour(vo.getEndTime());
            intMinute = Tools.getMinute(vo.getEndTime());
            intMiao = Tools.getSecond(vo.getEndTime());
            String  string = (String) MyApp.getSharedPreference(ActPublishTaskXiu.this, "HangList", "");
            BeanHangList beanHangList = MyApp.gson.fromJson(string, BeanHangList.class);
            // Remembers the picker index ("全部" comes first) and the id of the last cached industry
            // whose name matches the task's industry. onSinglePicker preselects this index.
            for (int i = 0; i < beanHangList.getData().getVo().size(); i++) {
                if (beanHangList.getData().getVo().get(i).getIndustryName().equals(vo.getIndustryName())) {
                    selectNum = i + 1;
                    tradeId = beanHangList.getData().getVo().get(i).getId();
                }
            }
            // The label keeps the server's end-time text as it is. Unless the user picks a new
            // time, that text is what is sent back.
            textChooseTime.setText(vo.getEndTime());
            editAddress.setText(vo.getAddressEhco());
            editPhone.setText("" + vo.getPhone());

        }
    }


    /**
     * Picker index of the task's industry; 0 means "全部" until the echo reply or a pick changes it.
     */
    private int selectNum = 0;

    /**
     * Builds and sends the edit request, but only when every picture in selectList has a URL.
     * Example: with three pictures, two of them remote, the loop raises imgSize to 1 and then 2,
     * and both calls stop at this check. The upload reply for the local file raises it to 3, and
     * the request is sent.
     */
    private void Xiugai() {
        Log.i("xiugaio", selectList.size() + "---" + imgSize);

        if (selectList.size() == imgSize) {
            // The request parameters go into the shared HttpUtil.params map, which putXiuTask then
            // sends.
            HttpUtil.addMapparams();
            HttpUtil.params.put("address", editAddress.getText().toString().trim());
            HttpUtil.params.put("id", BianJiId);
            HttpUtil.params.put("endTime", textChooseTime.getText().toString().trim());
            // Merchant name and start time are always sent empty from this screen.
            HttpUtil.params.put("merchantName", "");
            try {
                // An empty count sends 1. Non-numeric text makes Integer.valueOf throw; the catch
                // then skips "multiTaskSum", so the request goes without it.
                if (editRenSize.getText().toString().trim().length() > 0) {
                    HttpUtil.params.put("multiTaskSum", Integer.valueOf(editRenSize.getText().toString().trim()));
                } else {
                    HttpUtil.params.put("multiTaskSum", 1);
                }
            } catch (Exception e) {

            }

            HttpUtil.params.put("phone", editPhone.getText().toString().trim());
            // Strips the same "元/单" suffix again in case the amount text still carries it.
            HttpUtil.params.put("salaryAmount", editMoney.getText().toString().trim().replace("元/单", ""));
            HttpUtil.params.put("salaryType", salaryType);
            HttpUtil.params.put("startTime", "");
            HttpUtil.params.put("taskDescription", editDescribe.getText().toString().trim());
            HttpUtil.params.put("taskPicsUrl", taskPicsUrl);
            HttpUtil.params.put("taskTitle", clearTitle.getText().toString().trim());
            HttpUtil.params.put("taskType", taskType);
            // tradeId is 0 unless the echo reply matched a cached industry or the user picked one.
            HttpUtil.params.put("tradeId", tradeId);
            HttpUtil.putXiuTask("publish/task/edit", HttpUtil.params);
            // The reply, tagged "publish/task/edit", is handled in stringResulit, where it closes
            // the screen.
            getdata("publish/task/edit");
        }
    }
}
