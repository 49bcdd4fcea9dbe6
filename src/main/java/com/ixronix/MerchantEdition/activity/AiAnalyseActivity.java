/*
 * Shows an AI violation analysis for the current organization: a bar chart of per-entry counts, a
 * three-row table, a total and a grade label. initData binds views, sets up the list and asks the
 * presenter to load the analysis, and showAnalyseResult fills chart, table and header from an
 * AnalyseBean. onResume rechecks the video flag each time the screen returns, and updateVideoState
 * switches between two panels by that flag. Clicks toggle the detail list or open the settings and
 * violation-list screens, passing the organization id.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.AiItemAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AiBean;
import com.ixronix.MerchantEdition.entry.AiSettingBean;
import com.ixronix.MerchantEdition.entry.AnalyseBean;

import app.presenter2.AiAnalysePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AiAnalyseActivity extends BasePActivity<AiAnalyseActivity, AiAnalysePresenter> {


    @BindView(R.id.chart)
    public BarChart mBarChart;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.iv_state)
    public ImageView ivState;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;


    @BindView(R.id.ll_close)
    public View llClose;
    @BindView(R.id.nsv)
    public View llOpen;

    /**
     * Created in initData without rows; showAnalyseResult replaces its data each time a result
     * arrives.
     */
    private AiItemAdapter adapter;


    /**
     * A flag of 1 shows llOpen (bound to the nsv id) and hides llClose; any other value does the
     * reverse. bean must not be null.
     */
    public void updateVideoState(AiSettingBean bean) {
        if (bean.getVideoFlag() == 1) {
            llOpen.setVisibility(View.VISIBLE);
            llClose.setVisibility(View.GONE);
        } else {
            llOpen.setVisibility(View.GONE);
            llClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The total text and its arrow share one toggle, and tv_open and tv_setting both open the same
     * settings screen.
     */
    @OnClick({R.id.tv_total, R.id.iv_image, R.id.tv_setting, R.id.ll_wg, R.id.tv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_total:
            case R.id.iv_image:
                // isShown is false if the list or any ancestor is hidden, so in that case the list
                // is made visible and the arrow points up.
                if (mRecyclerView.isShown()) {
                    mRecyclerView.setVisibility(View.GONE);
                    ivImage.setImageResource(R.mipmap.icon_down);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    ivImage.setImageResource(R.mipmap.icon_up);
                }
                break;
            case R.id.tv_open:
            case R.id.tv_setting:
                Intent intent = new Intent(AiAnalyseActivity.this, AiSettingActivity.class);
                // AiSettingActivity shows this label as its only switch, and this label is the
                // branch there that sends updateVideoFlag with 1 as its last argument.
                intent.putExtra("date", "开启AI违规识别");
                intent.putExtra("id", getOrgInfo().getOrgId());
                startActivity(intent);
                break;
            case R.id.ll_wg:
                Intent intent1 = new Intent(AiAnalyseActivity.this, ViolationListActivity.class);
                // The organization id is passed under the key "date", not "id".
                intent1.putExtra("date", getOrgInfo().getOrgId());
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a flag changed in the settings screen is shown on return.
        presenter.checkVideoFlag(this, getOrgInfo().getOrgId());
    }

    @Override
    public void initData() {
        // Binding must come before any view field is used below.
        ButterKnife.bind(this);
        initTitleBar("AI智能分析");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AiItemAdapter(R.layout.item_ai_intro, null);
        mRecyclerView.setAdapter(adapter);

        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.loadAnalyse(this, getOrgInfo().getOrgId());
    }

    @Override
    public AiAnalysePresenter createPresenter() {
        return new AiAnalysePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_analyse;
    }


    /**
     * Must run on the UI thread, since it touches the chart, adapter and text views directly.
     */
    public void showAnalyseResult(AnalyseBean analyseBean) {
        //设置柱状图数据
        showBarChart(analyseBean.getList());
        //设置表格
        List<String> dataList = new ArrayList<>();
        // Rows are added in a fixed order: hat, mask, then hat and mask together.
        dataList.add(String.valueOf(analyseBean.getHat()));
        dataList.add(String.valueOf(analyseBean.getMask()));
        dataList.add(String.valueOf(analyseBean.getHatAndMask()));
        adapter.setNewData(dataList);
        //头部设置
        int total = 0;
        // Sum of the three counts; for example hat 2, mask 1, both 0 gives 3, shown as
        // "发现3条不规范行为".
        total = analyseBean.getHat() + analyseBean.getMask() + analyseBean.getHatAndMask();
        tvTotal.setText("发现" + total + "条不规范行为");


        // Only grades 1, 2 and 3 are handled; any other grade leaves the icon and state text as
        // they were.
        if (analyseBean.getGrade() == 1) {
            ivState.setImageResource(R.mipmap.haha);
            tvState.setText("表现优秀");
            tvState.setTextColor(getResources().getColor(R.color.green));
        } else if (analyseBean.getGrade() == 2) {
            ivState.setImageResource(R.mipmap.hehe);
            tvState.setText("表现良好");
            tvState.setTextColor(getResources().getColor(R.color.orange));
        } else if (analyseBean.getGrade() == 3) {
            ivState.setImageResource(R.mipmap.heihei);
            tvState.setText("表现较差");
            tvState.setTextColor(getResources().getColor(R.color.red1));
        }

    }

    /**
     * One bar is drawn per bean at x equal to its index, with height from getNumber and colour
     * from that number's band.
     */
    public void showBarChart(final List<AiBean> beans) {

        ArrayList<BarEntry> yAxisValue = new ArrayList<>();
        ArrayList<Integer> itemColor = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            yAxisValue.add(new BarEntry(i, beans.get(i).getNumber()));
            // Bands: above 0 and below 60 is red1, 60 up to below 80 is yellow, and all else,
            // including 0, is green; for example 59 is red, 75 is yellow and 0 is green.
            if (beans.get(i).getNumber() > 0 && beans.get(i).getNumber() < 60) {
                itemColor.add(getResources().getColor(R.color.red1));
            } else if (beans.get(i).getNumber() >= 60 && beans.get(i).getNumber() < 80) {
                itemColor.add(getResources().getColor(R.color.yellow));
            } else {
                itemColor.add(getResources().getColor(R.color.green));
            }

        }

        //隐藏描述
        mBarChart.getDescription().setEnabled(false);
        //隐藏背景
        mBarChart.setDrawGridBackground(false);
        //隐藏底部图例
        mBarChart.getLegend().setEnabled(false);
        //不允许点击
        mBarChart.setTouchEnabled(false);
        //不允许拖拽
        mBarChart.setDragEnabled(false);
        //充满布局
        mBarChart.setFitBars(true);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Maps an x value back to the bean's time label; the modulo wraps the index, so with 5
        // beans an x of 7 gives bean 2.
        xAxis.setValueFormatter(new ValueFormatter() {//设置x轴值
            @Override
            public String getFormattedValue(float v) {
                int allSize = beans.size();
                int size = (int) v;
                return beans.get(size % allSize).getTime();
            }
        });
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        // Requests as many labels as there are bars, without forcing that exact count.
        axisLeft.setLabelCount(yAxisValue.size(), false);
        // A zero minimum makes every bar start at the baseline.
        axisLeft.setAxisMinimum(0f);
        //隐藏右边y轴
        mBarChart.getAxisRight().setEnabled(false);


        //bardataset：数据集合，barchart：表示柱状图
        BarDataSet barDataSet1 = new BarDataSet(yAxisValue, "");

        barDataSet1.setDrawValues(false);

        //color：柱的颜色
        barDataSet1.setColors(itemColor);

        //柱状图的数据是放到对list集合里面
        BarData mBarDate1 = new BarData(barDataSet1);

        // Width is in x units, so 0.3 leaves a gap between bars spaced one unit apart.
        mBarDate1.setBarWidth(0.3f);

        mBarChart.setData(mBarDate1);//把数据集添加到柱状图表里面
        // Animates both axes over 750 ms.
        mBarChart.animateXY(750, 750);
        // Turns off value labels on every data set held by the chart, not only the one built here.
        List l = ((BarData) mBarChart.getData()).getDataSets();//获得图标的所有集合数据
        for (Iterator it = l.iterator(); it.hasNext(); ) {
            IBarDataSet dateSet = (IBarDataSet) it.next();
            dateSet.setDrawValues(false);
        }
        // Redraws the chart with the new data and settings.
        mBarChart.invalidate();//刷新图形界面

    }

}
