/*
 * A bottom dialog that walks the user through up to four address levels: province, city, area and
 * town. Each level is a RecyclerView page in a tabbed ViewPager. initData must supply the province
 * list before the dialog is shown, because onCreate hands that list to the province adapter and
 * every click handler indexes into it. Clicking an item records its position, writes its name into
 * the shared titles list that labels the tabs, loads its children as the next level and jumps to
 * the next tab. When the clicked item has no children, or a town is clicked, the dialog reports
 * the chosen positions and entities through the callback and dismisses itself.
 */
package com.ixronix.MerchantEdition.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SelectAddressAdapter;
import com.ixronix.MerchantEdition.adapter.ViewPagerAdapter;
import com.ixronix.MerchantEdition.entry.AddressEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDialog extends Dialog {
    private TabLayout mTabLayout;
    private ViewPager mVp;
    /**
     * Pages 0 to 3, in ViewPager order.
     */
    private RecyclerView provinceRv, cityRv, areaRv, townRv;
    /**
     * Tab labels. Index i holds the name chosen at level i, or the 请选择 placeholder for the level
     * still open. The list starts with one placeholder and grows as levels with children are
     * entered.
     */
    private List<String> titles;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Set only by initData. The province adapter and every click handler read it.
     */
    private List<AddressEntity> mProvinceList;
    private SelectAddressAdapter provinceAdapter, cityAdapter, areaAdapter, townAdapter;
    /**
     * These child lists are reassigned to the picked parent's getChildren() result rather than
     * filled in place.
     */
    private List<AddressEntity> mCityList = new ArrayList<>();
    private List<AddressEntity> mAreaList = new ArrayList<>();
    private List<AddressEntity> mTownList = new ArrayList<>();
    /**
     * Position of the latest click at each level, or -1 while that level has none. These are the
     * values passed to callback.
     */
    private int provinceSelected = -1, citySelected = -1, areaSelected = -1, townSelected = -1;
    /**
     * Position confirmed by the previous click at each level. -1 marks a first pick, and a
     * different value means the branch changed, so lower levels must be reset. onPageSelected also
     * scrolls back to it.
     */
    private int oldProvinceSelected = -1, oldCitySelected = -1, oldAreaSelected = -1, oldTownSelected = -1;
    private AreaPickerViewCallback areaPickerViewCallback;
    private Context mContext;

    /**
     * themeResId styles the dialog. The context is kept for inflating pages and creating layout
     * managers.
     */
    public AddressPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_pickerview);
        Window dialogWindow = this.getWindow();
        // The window is anchored at the bottom and stretched to full width. The changed attributes
        // only apply once written back with setAttributes.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PickerAnim);

        titles = new ArrayList<>();
        titles.add("请选择");

        // The close button dismisses without calling the callback.
        findViewById(R.id.iv_btn).setOnClickListener(v -> {
            dismiss();
        });

        mVp = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tablayout);

        // The four pages are identical and come in province, city, area, town order. Page index i
        // matches the position used by onPageSelected and getTabAt.
        View provincePage = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
        View cityPage = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
        View areaPage = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
        View townPage = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
        provinceRv = provincePage.findViewById(R.id.recyclerview);
        cityRv = cityPage.findViewById(R.id.recyclerview);
        areaRv = areaPage.findViewById(R.id.recyclerview);
        townRv = townPage.findViewById(R.id.recyclerview);
        List<View> list = new ArrayList<>();
        list.add(provincePage);
        list.add(cityPage);
        list.add(areaPage);
        list.add(townPage);

        // titles is passed here and later edited in place. Each handler then calls
        // notifyDataSetChanged and setupWithViewPager so the tabs show the new labels.
        viewPagerAdapter = new ViewPagerAdapter(list, titles);
        mVp.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mVp);


        // All four adapters use item_address0. The lower three start on empty lists until a parent
        // is picked.
        provinceAdapter = new SelectAddressAdapter(R.layout.item_address0, mProvinceList);
        LinearLayoutManager providerManager = new LinearLayoutManager(mContext);
        provinceRv.setLayoutManager(providerManager);
        provinceRv.setAdapter(provinceAdapter);

        cityAdapter = new SelectAddressAdapter(R.layout.item_address0, mCityList);
        LinearLayoutManager cityManager = new LinearLayoutManager(mContext);
        cityRv.setLayoutManager(cityManager);
        cityRv.setAdapter(cityAdapter);

        areaAdapter = new SelectAddressAdapter(R.layout.item_address0, mAreaList);
        LinearLayoutManager areaManager = new LinearLayoutManager(mContext);
        areaRv.setLayoutManager(areaManager);
        areaRv.setAdapter(areaAdapter);

        townAdapter = new SelectAddressAdapter(R.layout.item_address0, mTownList);
        LinearLayoutManager townManager = new LinearLayoutManager(mContext);
        townRv.setLayoutManager(townManager);
        townRv.setAdapter(townAdapter);


        // Listeners are attached only after every adapter exists, because each handler touches the
        // adapters of the levels below it.
        setProvinceListener();
        setCityListener();
        setAreaListener();
        setTownListener();

        addViewPagerListener();


    }

    /**
     * 监听viewpager 滑动
     */
    private void addViewPagerListener() {
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page scrolls to the last confirmed pick at its level, or to the top when
                // there is none.
                switch (position) {
                    case 0:
                        provinceRv.scrollToPosition(oldProvinceSelected != -1 ? oldProvinceSelected : 0);
                        break;
                    case 1:
                        cityRv.scrollToPosition(oldCitySelected != -1 ? oldCitySelected : 0);
                        break;
                    case 2:
                        areaRv.scrollToPosition(oldAreaSelected != -1 ? oldAreaSelected : 0);
                        break;
                    case 3:
                        townRv.scrollToPosition(oldTownSelected != -1 ? oldTownSelected : 0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 省份选择的回调
     */
    private void setProvinceListener() {
        //第一项 省 选中回调
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            provinceAdapter.setSelectedPosition(position);
            final String s = mProvinceList.get(position).getName();
            titles.set(0, s);
            provinceSelected = position;
            // First province pick: the cities come from its children, and a placeholder tab is
            // inserted at index 1 only if there are any.
            if (oldProvinceSelected == -1) {
                mCityList = mProvinceList.get(position).getChildren();
                if (mCityList.size() != 0) {
                    titles.add(1, "请选择");
                }
            }
            //选中的不是同一项
            if (oldProvinceSelected != -1 && oldProvinceSelected != provinceSelected) {
                // A different province was picked, so titles is cut back to the province name plus
                // one city placeholder. Size 1 means the old province had no cities, so a
                // placeholder is appended only if the new one has some. With size 4, for example
                // [P, C, A, T], index 1 becomes the placeholder and indices 3 then 2 are removed,
                // leaving [P, placeholder]. Removing 3 first keeps index 2 pointing at the right
                // entry.
                switch (titles.size()) {
                    case 1:
                        if (mProvinceList.get(position).getChildren().size() != 0) {
                            titles.add("请选择");
                        }
                        break;
                    case 2:
                        titles.set(1, "请选择");
                        break;
                    case 3:
                        titles.set(1, "请选择");
                        titles.remove(2);
                        break;
                    case 4:
                        titles.set(1, "请选择");
                        titles.remove(3);
                        titles.remove(2);
                        break;
                }
                mCityList = mProvinceList.get(position).getChildren();
                // City, area and town picks are cleared and their highlights removed, so stale
                // positions are neither reported nor restored by onPageSelected.
                oldCitySelected = oldAreaSelected = oldTownSelected = -1;
                citySelected = areaSelected = townSelected = -1;
                cityAdapter.setSelectedPosition(oldCitySelected);
                areaAdapter.setSelectedPosition(oldAreaSelected);
                townAdapter.setSelectedPosition(oldTownSelected);
            }
            // Recorded only after the comparison above, which needs the previous value.
            oldProvinceSelected = provinceSelected;
            provinceAdapter.setNewData(mProvinceList);
            cityAdapter.setNewData(mCityList);
            areaAdapter.setNewData(mAreaList);
            townAdapter.setNewData(mTownList);
            // Relinking rebuilds the tabs from the edited titles.
            mTabLayout.setupWithViewPager(mVp);
            viewPagerAdapter.notifyDataSetChanged();

            //默认跳转到 市 那一项
            if (mTabLayout.getTabAt(1) != null) {
                mTabLayout.getTabAt(1).select();
            }
            // A province with no children ends the pick. callback gets the province position and
            // -1 for the other three levels, and addressCallBack gets only the province entity.
            if (mProvinceList.get(position).getChildren().size() == 0) {
                areaPickerViewCallback.callback(provinceSelected, citySelected, areaSelected, townSelected);
                areaPickerViewCallback.addressCallBack(mProvinceList.get(provinceSelected));
                dismiss();
            }
        });

    }

    /**
     * 市的选择回调
     */
    private void setCityListener() {
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cityAdapter.setSelectedPosition(position);
                citySelected = position;
                // titles holds at least two entries here, because the province step inserted a
                // placeholder when cities existed.
                titles.set(1, mCityList.get(position).getName());
                //第一次选择
                if (oldCitySelected == -1) {
                    mAreaList = mCityList.get(position).getChildren();
                    if (mAreaList.size() != 0) {
                        titles.add(2, "请选择");
                    }
                }
                //选中的不是同一项
                if (oldCitySelected != -1 && oldCitySelected != citySelected) {
                    // Same trimming as the province step, one level down. Size 2 appends a
                    // placeholder if the new city has areas, size 3 resets index 2, and size 4
                    // resets index 2 and drops the town entry.
                    switch (titles.size()) {
                        case 2:
                            if (mCityList.get(position).getChildren().size() != 0) {
                                titles.add("请选择");
                            }
                            break;
                        case 3:
                            titles.set(2, "请选择");
                            break;
                        case 4:
                            titles.set(2, "请选择");
                            titles.remove(3);
                            break;
                    }
                    mAreaList = mCityList.get(position).getChildren();
                    // Old and current area and town picks go back to -1 and lose their highlights.
                    oldTownSelected = oldAreaSelected = oldTownSelected = -1;
                    areaSelected = townSelected = -1;
                    townAdapter.setSelectedPosition(oldTownSelected);
                    areaAdapter.setSelectedPosition(oldAreaSelected);
                }
                oldCitySelected = citySelected;

                cityAdapter.setNewData(mCityList);
                areaAdapter.setNewData(mAreaList);
                townAdapter.setNewData(mTownList);
                mTabLayout.setupWithViewPager(mVp);
                viewPagerAdapter.notifyDataSetChanged();
                //默认跳到 区 那一项
                if (mTabLayout.getTabAt(2) != null) {
                    mTabLayout.getTabAt(2).select();
                }
                // A city with no areas ends the pick, with the area and town positions at -1 and
                // two entities reported.
                if (mCityList.get(position).getChildren().size() == 0) {
                    areaPickerViewCallback.callback(provinceSelected, citySelected, areaSelected, townSelected);
                    areaPickerViewCallback.addressCallBack(mProvinceList.get(provinceSelected), mCityList.get(citySelected));
                    dismiss();
                }
            }
        });

    }

    /**
     * 县的选择
     */
    private void setAreaListener() {

        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                areaAdapter.setSelectedPosition(position);
                areaSelected = position;
                titles.set(2, mAreaList.get(position).getName());
                //第一次选择
                if (oldAreaSelected == -1) {
                    mTownList = mAreaList.get(position).getChildren();
                    if (mTownList.size() != 0) {
                        titles.add(3, "请选择");
                    }
                }
                //选中的不是同一项
                if (oldAreaSelected != -1 && oldAreaSelected != areaSelected) {
                    // For a changed area, size 3 appends a town placeholder if the new area has
                    // towns, and size 4 resets it to the placeholder; the town pick is cleared
                    // below.
                    switch (titles.size()) {
                        case 3:
                            if (mAreaList.get(position).getChildren().size() != 0) {
                                titles.add("请选择");
                            }
                            break;
                        case 4:
                            titles.set(3, "请选择");
                            break;
                    }
                    mTownList = mAreaList.get(position).getChildren();
                    oldTownSelected = -1;
                    townSelected = -1;
                    townAdapter.setSelectedPosition(oldTownSelected);
                }
                oldAreaSelected = areaSelected;

                areaAdapter.setNewData(mAreaList);
                townAdapter.setNewData(mTownList);
                mTabLayout.setupWithViewPager(mVp);
                viewPagerAdapter.notifyDataSetChanged();
                //默认跳到 镇 那一项
                if (mTabLayout.getTabAt(3) != null) {
                    mTabLayout.getTabAt(3).select();
                }

                // An area with no towns ends the pick, with the town position at -1 and three
                // entities reported.
                if (mAreaList.get(position).getChildren().size() == 0) {
                    areaPickerViewCallback.callback(provinceSelected, citySelected, areaSelected, townSelected);
                    areaPickerViewCallback.addressCallBack(mProvinceList.get(provinceSelected), mCityList.get(citySelected), mAreaList.get(areaSelected));
                    dismiss();
                }
            }
        });
    }

    /**
     * 镇的选择 （最后一项）
     */
    private void setTownListener() {
        townAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Town is the last level, so every town click reports all four positions and
                // entities and closes the dialog.
                townAdapter.setSelectedPosition(position);
                townSelected = position;
                titles.set(3, mTownList.get(position).getName());
                townAdapter.notifyDataSetChanged();
                mTabLayout.setupWithViewPager(mVp);
                viewPagerAdapter.notifyDataSetChanged();


                oldTownSelected = townSelected;
                // 全部选中
                areaPickerViewCallback.callback(provinceSelected, citySelected, areaSelected, townSelected);
                areaPickerViewCallback.addressCallBack(mProvinceList.get(provinceSelected), mCityList.get(citySelected), mAreaList.get(areaSelected), mTownList.get(townSelected));
                dismiss();
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param provinceList 省集合
     */
    public void initData(List<AddressEntity> provinceList) {
        // Only stores the reference. The province adapter receives it when onCreate runs.
        this.mProvinceList = provinceList;

    }

    /**
     * 选中后的回调
     */
    public interface AreaPickerViewCallback {
        /**
         * Always called with four positions in province, city, area, town order, with -1 for
         * levels not reached.
         */
        void callback(int... positions);

        /**
         * Called with one to four entities, from the province down to the deepest level picked.
         */
        void addressCallBack(AddressEntity... entitys);
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        // Replaces any earlier callback, so only the latest one receives results.
        this.areaPickerViewCallback = areaPickerViewCallback;
    }
}
