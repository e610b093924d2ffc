/*
 * Shows a ranking screen: the top three entries fill fixed slots above a list that holds every
 * entry. When the fragment resumes with a nonzero MyApp.user, it requests
 * "statistical/ranking/all" and calls getdata with the same path. The reply comes back through
 * stringResulit under that path as its tag. stringResulit parses it with MyApp.gson and fills both
 * the header views and RankAdapter. The view fields are assigned by FragRanking_ViewBinding.
 */
package com.ralronix.qdgj.ui.frag;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanPaiHang;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.utils.Tools;
import com.ralronix.qdgj.web.ActXieWeb;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 排行榜
 */

public class FragRanking extends BaseFrag {

    @BindView(R.id.recKing)
    RecyclerView recKing;
    private RankAdapter rankAdapter;
    private BeanPaiHang beanPaiHang;
    private BeanPaiHang.MetaBean meta;
    private BeanPaiHang.DataBean data;
    /**
     * The parsed ranking list; it is both handed to the adapter and read by index for the
     * top-three slots.
     */
    private List<BeanPaiHang.DataBean.VoBean.RankingsBean> rankings;
    private BeanPaiHang.DataBean.VoBean vo;
    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.textUseName)
    TextView textUseName;
    @BindView(R.id.textFen)
    TextView textFen;
    @BindView(R.id.textpaifen)
    TextView textpaifen;
    @BindView(R.id.textTime)
    TextView textTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragranking;
    }

    /**
     * Bound to imgGui through the binding class's debounced listener; it opens ActXieWeb with only
     * a "title" extra.
     */
    @OnClick(R.id.imgGui)
    public void OnClick(View view) {
        if (view.getId() == R.id.imgGui) {
            Intent intent = new Intent(getActivity(), ActXieWeb.class);
            intent.putExtra("title", "获奖规则");
            startActivity(intent);


        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A zero MyApp.user sends no request, so the screen keeps whatever it showed before.
        if (MyApp.user != 0)
        {
            HttpUtil.addMapparams();
            HttpUtil.getAsynHttp("statistical/ranking/all");
            // The tag given here is the string that stringResulit compares against.
            getdata("statistical/ranking/all");
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        // Runs before any reply can be shown, because stringResulit calls replaceData on
        // rankAdapter.
        Tools.setManger(recKing, getActivity());
        rankAdapter = new RankAdapter();
        recKing.setAdapter(rankAdapter);
    }

    @Override
    public void stringResulit(String tag, String s) {
        // Any exception while parsing or filling views, for example a null data, vo or rankings,
        // is caught and dropped, so the views keep their earlier content.
        try {
            if (tag.equals("statistical/ranking/all"))
            {
                beanPaiHang = MyApp.gson.fromJson(s, BeanPaiHang.class);
                data = beanPaiHang.getData();
                vo = data.getVo();
                rankings = vo.getRankings();
                // This is overwritten by the first entry's username whenever the list is not
                // empty.
                textUseName.setText(MyApp.userName);
                // With myRanking 5 and myScore 80, the text reads "（我的排名：5;  分数： 80）".
                textpaifen.setText("（我的排名：" + vo.getMyRanking() + ";" + "  分数： " + vo.getMyScore() + "）");
                textTime.setText("统计时间：" + vo.getStatisticalTime());
                rankAdapter.replaceData(rankings);
                // An empty list changes neither the three frames' visibility nor the top texts.
                if (rankings.size() != 0)
                {
                    // One entry makes only fragTwo visible, two entries make fragOne and fragTwo
                    // visible, and three or more make all three visible.
                    if (rankings.size() == 1)
                    {
                        Glide.with(getActivity()).load(rankings.get(0).getHeadPicUrl()).into(img_head);
                        textUseName.setText(rankings.get(0).getUsername());
                        textFen.setText(rankings.get(0).getRankingScore() + "");

                        fragOne.setVisibility(View.INVISIBLE);
                        fragTwo.setVisibility(View.VISIBLE);
                        fragThree.setVisibility(View.INVISIBLE);

                    } else if (rankings.size() == 2)
                    {
                        Glide.with(getActivity()).load(rankings.get(0).getHeadPicUrl()).into(img_head);
                        textUseName.setText(rankings.get(0).getUsername());
                        textFen.setText(rankings.get(0).getRankingScore() + "");

                        Glide.with(getActivity()).load(rankings.get(1).getHeadPicUrl()).into(imgTwo);
                        textNameTwo.setText(rankings.get(1).getUsername());
                        textFenTwo.setText(rankings.get(1).getRankingScore() + "");

                        fragOne.setVisibility(View.VISIBLE);
                        fragTwo.setVisibility(View.VISIBLE);
                        fragThree.setVisibility(View.INVISIBLE);
                    } else if (rankings.size() >= 3)
                    {
                        // Only indexes 0 to 2 reach the fixed slots; later entries appear in the
                        // list alone.
                        Glide.with(getActivity()).load(rankings.get(0).getHeadPicUrl()).into(img_head);
                        textUseName.setText(rankings.get(0).getUsername());
                        textFen.setText(rankings.get(0).getRankingScore() + "");

                        Glide.with(getActivity()).load(rankings.get(1).getHeadPicUrl()).into(imgTwo);
                        textNameTwo.setText(rankings.get(1).getUsername());
                        textFenTwo.setText(rankings.get(1).getRankingScore() + "");


                        Glide.with(getActivity()).load(rankings.get(2).getHeadPicUrl()).into(imgThree);
                        textNameThree.setText(rankings.get(2).getUsername());
                        textFenThree.setText(rankings.get(2).getRankingScore() + "");

                        fragOne.setVisibility(View.VISIBLE);
                        fragTwo.setVisibility(View.VISIBLE);
                        fragThree.setVisibility(View.VISIBLE);
                    }
                }

            }
        } catch (Exception w)
        {

        }
    }

    /**
     * Binds one row per ranking entry from the itempai layout.
     */
    public class RankAdapter extends BaseQuickAdapter<BeanPaiHang.DataBean.VoBean.RankingsBean, BaseViewHolder> {

        public RankAdapter() {
            super(R.layout.itempai);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BeanPaiHang.DataBean.VoBean.RankingsBean  bean) {
            // The rank is the adapter position plus one, so position 0 shows "1".
            holder.setText(R.id.textNum,holder.getAdapterPosition() + 1 + "");
            Glide.with(getActivity()).load(bean.getHeadPicUrl()).into((RoundedImageView) holder.getView(R.id.img_head));
            holder.setText(R.id.textName, bean.getUsername());
            // The score is shown with the 分 suffix, so 80 becomes "80分".
            holder.setText(R.id.textFen, bean.getRankingScore() + "分");

        }
    }

    /**
     * Opens the given activity class with a plain Intent and no extras.
     */
    @Override
    public void startActivity(Class<?> toclass) {
        startActivity(new Intent(getActivity(), toclass));
    }


    /**
     * stringResulit switches these frames' visibility by the size of the list.
     */
    @BindView(R.id.fragOne)
    FrameLayout fragOne;
    @BindView(R.id.fragTwo)
    FrameLayout fragTwo;
    @BindView(R.id.fragThree)
    FrameLayout fragThree;
    @BindView(R.id.imgTwo)
    RoundedImageView imgTwo;
    @BindView(R.id.textNameTwo)
    TextView textNameTwo;
    @BindView(R.id.textFenTwo)
    TextView textFenTwo;
    @BindView(R.id.imgThree)
    RoundedImageView imgThree;
    @BindView(R.id.textNameThree)
    TextView textNameThree;
    @BindView(R.id.textFenThree)
    TextView textFenThree;


}
