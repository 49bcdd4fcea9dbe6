/*
 * Home screen of the merchant app. It shows the selected organisation name, a banner, and a menu
 * list built from the signed-in user's home entries, and it routes each menu tap to a screen by
 * its menu URL. initViews sets up the views and then asks HomePresenter for version information
 * and home data. showHomeData, checkUpdate and startCheckLive are public entry points that fill
 * the banner, start the update flow and open a live check. Tapping the name opens the organisation
 * picker, and a result code of 4 reloads the name and the home data.
 */
package com.ixronix.MerchantEdition.fragment;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.AiAnalyseActivity;
import com.ixronix.MerchantEdition.activity.BooksActivity;
import com.ixronix.MerchantEdition.activity.CheckListActivity;
import com.ixronix.MerchantEdition.activity.CheckLiveActivity;
import com.ixronix.MerchantEdition.activity.CheckReportActivity;
import com.ixronix.MerchantEdition.activity.CompaniesInfoActivity;
import com.ixronix.MerchantEdition.activity.ConnectManagerActivity;
import com.ixronix.MerchantEdition.activity.EnterpriseCheckActivity;
import com.ixronix.MerchantEdition.activity.FoodManagerActivity;
import com.ixronix.MerchantEdition.activity.FoodMenuActivity;
import com.ixronix.MerchantEdition.activity.FunctionaryActivity;
import com.ixronix.MerchantEdition.activity.GetTicketActivity;
import com.ixronix.MerchantEdition.activity.HomeMessageActivity;
import com.ixronix.MerchantEdition.activity.InventoryCountActivity;
import com.ixronix.MerchantEdition.activity.LiveActivity;
import com.ixronix.MerchantEdition.activity.MyShopActivity;
import com.ixronix.MerchantEdition.activity.OfflineOrderActivity;
import com.ixronix.MerchantEdition.activity.OrderManagerActivity;
import com.ixronix.MerchantEdition.activity.ReportFormsActivity;
import com.ixronix.MerchantEdition.activity.SampleManagerActivity;
import com.ixronix.MerchantEdition.activity.ScannerCodeActivity;
import com.ixronix.MerchantEdition.activity.SelfCheckingActivity;
import com.ixronix.MerchantEdition.activity.SupplyActivity;
import com.ixronix.MerchantEdition.activity.SupplyInfoActivity;
import com.ixronix.MerchantEdition.activity.TaskListActivity;
import com.ixronix.MerchantEdition.adapter.HomeParentAdapter;
import com.ixronix.MerchantEdition.base.BaseFragment;
import com.ixronix.MerchantEdition.entry.CheckLiveBean;
import com.ixronix.MerchantEdition.entry.HomeDataBean;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.entry.VersionBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.youth.banner.Banner;

import app.presenter2.HomePresenter;
import app.helper.ToastUtils2;
import app.helper.UpdateDialog;
import app.helper.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragment,HomePresenter> {
    /**
     * These fields are public because HomeFragment_ViewBinding assigns them directly.
     */
    @BindView(R.id.iv_scanner)
    public ImageView ivScanner;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.recycler_menu)
    public RecyclerView recyclerMenu;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * Dispatches on exact string equality of the menu URL; a URL that matches no branch does
     * nothing. Several entries share BooksActivity and differ only by extras: type is false for
     * the purchase and supply ledgers and true for the sales and company purchase ledgers, and
     * boolean true is added for the company and supplier modes.
     */
    private void onMenuClick(MenuBean bean){
        if ("/app/home/myshop".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), CompaniesInfoActivity.class));
        }else if ("/app/home/live".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), LiveActivity.class));
        }else if ("/app/home/zjzc".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), SelfCheckingActivity.class));
        }else if ("/app/home/report".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), ReportFormsActivity.class));
        }else if ("/app/home/oneyard".equals(bean.getMenuUrl())){
            // This entry opens no screen; it asks the presenter to load a QR code for the current
            // organisation ID.
            presenter.loadQrCode(getActivity(),getOrgInfo().getOrgId());
        }else if ("/app/home/shopassistant".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(),FunctionaryActivity.class));
        }else if ("/app/home/tasklist".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), CheckListActivity.class));
        }else if ("/app/home/taskmsg".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), HomeMessageActivity.class));
        }else if ("/app/home/training".equals(bean.getMenuUrl())){
            // This entry only shows a short toast with its label and opens no screen.
            ToastUtils.showShort("培训考核");
        }else if ("/app/home/cookbook".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), FoodMenuActivity.class));
        }else if ("/app/home/patrol".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), TaskListActivity.class));
        }else if ("/app/home/ai".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), AiAnalyseActivity.class));
        }else if ("/app/home/link".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(),ConnectManagerActivity.class));
        }else if ("/app/home/order".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(),OrderManagerActivity.class));
        }else if ("/app/home/windowlive".equals(bean.getMenuUrl())){
            // Reuses LiveActivity with the boolean extra date set to true, while the plain live
            // entry starts it with no extras.
            Intent intent=new Intent(getActivity(),LiveActivity.class);
            intent.putExtra("date",true);
            startActivity(intent);
        }else if ("/app/home/food".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), FoodManagerActivity.class));
        }else if ("/app/home/check".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), EnterpriseCheckActivity.class));
        }else if ("/app/home/offlineorder".equals(bean.getMenuUrl())){
            startActivity(new Intent(getActivity(), OfflineOrderActivity.class));
        }
        else if ("/app/home/purchaseledger".equals(bean.getMenuUrl())){
            Intent intent=new Intent(getActivity(),BooksActivity.class);
            intent.putExtra("type",false);
            startActivity(intent);
        }else if ("/app/home/salesledger".equals(bean.getMenuUrl())){
            Intent intent=new Intent(getActivity(),BooksActivity.class);
            intent.putExtra("type",true);
            startActivity(intent);
        }
        else if ("/app/home/livecheck".equals(bean.getMenuUrl())){
          // RxPermissions emits one Boolean that is true only when all three permissions are
          // granted. On refusal a toast is shown and the presenter is not called.
          new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
              if (granted) {
                presenter.checkLive(getActivity());
              }
              else {
                ToastUtils2.show("请同意权限后方可直播");
              }
            }
          });
        }else if ("/app/home/callfortickets".equals(bean.getMenuUrl())){
          startActivity(new Intent(getActivity(), GetTicketActivity.class));
        }
        //样品管理
      else if ("/app/home/samplemanage".equals(bean.getMenuUrl())){
        startActivity(new Intent(getActivity(), SampleManagerActivity.class));
      }
      //盘点管理
      else if ("/app/home/inventorystatistics".equals(bean.getMenuUrl())){
        startActivity(new Intent(getActivity(), InventoryCountActivity.class));
      }
      //检测报告
      else if ("/app/home/checkreport".equals(bean.getMenuUrl())){
        startActivity(new Intent(getActivity(), CheckReportActivity.class));
      }
      //商家模式：采购台账
      else if ("/app/company/purchaseledger".equals(bean.getMenuUrl())){
        Intent intent=new Intent(getActivity(),BooksActivity.class);
        intent.putExtra("type",true);
        intent.putExtra("boolean",true);
        startActivity(intent);
      }
      //供应商模式：供货台账
      else if ("/app/home/supplyledger".equals(bean.getMenuUrl())){
        Intent intent=new Intent(getActivity(),BooksActivity.class);
        intent.putExtra("type",false);
        intent.putExtra("boolean",true);
        startActivity(intent);
      }
      //供应商信息
      else if ("/app/home/supplierinfo".equals(bean.getMenuUrl())){
        Intent intent=new Intent(getActivity(),SupplyInfoActivity.class);
        intent.putExtra("boolean",true);
        startActivity(intent);
      }
      //供应商
      else if ("/app/home/supplier".equals(bean.getMenuUrl())){
        startActivity(new Intent(getActivity(),SupplyActivity.class));
      }
    }

    /**
     * Called with granted true only when both storage permissions are granted. If they are denied and
     * the version is marked forced (isForce == 1), the process exits. If they are denied and the
     * version is not forced, nothing happens.
     */
    private void showUpdateDialog(VersionBean bean,Boolean granted) throws Exception {
      if(granted){
        new UpdateDialog(getActivity(),bean).checkUpdate();
      }else {
        if(bean.getIsForce()==1){
          System.exit(0);
        }
      }
    }
    @Override
    public void initViews(View view) {
        // The header shows the currently selected organisation; onActivityResult refreshes it
        // after a switch.
        tvName.setText(getOrgInfo().getOrgName());
        //menu
        recyclerMenu.setHasFixedSize(true);
        recyclerMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The home list feeds the parent adapter, whose menu clicks are passed to onMenuClick
        // above.
        List<MenuBean> menuBeans= getMyApp().getUserInfo().getHomeList();
        HomeParentAdapter adapter =new HomeParentAdapter(R.layout.item_home_parent,menuBeans);
        recyclerMenu.setAdapter(adapter);
        adapter.setMenuClickListener(new HomeParentAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(MenuBean bean) {
                HomeFragment.this.onMenuClick(bean);
            }
        });


        // The scanner icon is made visible when any top-level menu URL equals the scan entry. If
        // none matches, the icon keeps the visibility set by the layout.
        List<MenuBean> beans = getMyApp().getUserInfo().getMenuList();
        for (int i=0;i<beans.size();i++){
          if ("/app/saoyisao".equals(beans.get(i).getMenuUrl())){
              ivScanner.setVisibility(View.VISIBLE);
          }
  }
        //加载版本升级
        presenter.loadVersion(getActivity());
        //加载首页数据
        presenter.loadHomeData(getActivity(),getOrgInfo().getOrgId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any request that returns 4 reloads the header and home
        // data. No other result is acted on here.
        if (resultCode==4){//切换单位返回
            tvName.setText(getOrgInfo().getOrgName());
            presenter.loadHomeData(getActivity(),getOrgInfo().getOrgId());
        }
    }

    @OnClick({R.id.iv_scanner,R.id.tv_name})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_scanner://扫一扫
                startActivityForResult(new Intent(getActivity(), ScannerCodeActivity.class),1);
                break;
            case R.id.tv_name:
                UserInfo userInfo = getMyApp().getUserInfo();
                // Switching needs at least two organisations. With 0 or 1 in the list the tap is
                // ignored; with 2 or more the picker opens with request code 0.
                if (userInfo.getOrgList().size() == 0 || userInfo.getOrgList().size() == 1){
                    return;
                }
                startActivityForResult(new Intent(getActivity(), MyShopActivity.class),0);
                break;
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    public void showHomeData(HomeDataBean bean) {
        // Replaces the loading state with the content, then fills the banner from the polling
        // list.
        mLoadingLayout.showContent();
        AppUtils.setupBanner(mBanner,bean.getPollingList(),true);
    }

    public void startCheckLive(CheckLiveBean bean) {
      // TextUtils.isEmpty treats null and empty the same, so both cases stop here with a toast and
      // no screen is opened.
      if (TextUtils.isEmpty(bean.getPushUrl())) {
        ToastUtils2.show("无法获取推流地址");
        return;
      }
      Intent intent = new Intent(getActivity(), CheckLiveActivity.class);
      // The push URL is passed as a String under the extra key date.
      intent.putExtra("date",bean.getPushUrl());
      startActivity(intent);
    }

    public void checkUpdate(VersionBean bean) {
        // A null version means there is nothing to check, so no permission prompt is shown.
        if(bean==null){
            return;
        }
        // The permission request is bound to this fragment rather than its activity, and the
        // single combined result is handed to showUpdateDialog.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> showUpdateDialog(bean,granted));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
