/*
 * Shows the merchant's orders filtered by a tab-selected state, along with per-state counts. It
 * polls for new orders on a countdown and prints order receipts on a Bluetooth printer. initData
 * binds the views, builds the tabs, adapter and paging view, binds the printer service and then
 * calls initEvents, which asks the presenter for the counts and the current page. showPagedOrders
 * starts countdownRunnable, which ticks once a second and then asks for orders by the top row's
 * id. showOrderList prepends the result and restarts the countdown. Printing goes straight to
 * printerBinder once printerConnected is true; otherwise a scan fills deviceList, opens a picker,
 * and the chosen device is connected.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.BluetoothAdapter;
import com.ixronix.MerchantEdition.adapter.OrderManagerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.OrderCountBean;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RiderBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.thomas.printer.PrinterService;

import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;
import app.helper.OrderPrinter;
import app.helper.ToastUtils2;
import app.presenter2.OrderActivityPresenter;
import app.bluetooth.callback.ConnectionCallback;
import app.bluetooth.connection.BluetoothConnection;
import app.bluetooth.task.ScanListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManagerActivity extends BasePActivity<OrderManagerActivity, OrderActivityPresenter>
        implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_wait)
    public TextView tvWait;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.ll_notify)
    public LinearLayout llNotify;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    private OrderManagerAdapter orderAdapter;
    private BluetoothAdapter deviceAdapter;
    /**
     * Empty for the "all" tab, or "2", "3" or "4" for the other tabs; these are the same codes
     * that onOrderChildClick checks with getOrderState and that changeOrderState sends.
     */
    private String orderStateFilter = "";
    private Handler handler = new Handler();
    /**
     * Ticks left before the next poll. Starting at 8, the runnable decrements it on eight
     * one-second runs and fetches on the ninth, about 8 seconds after the first post.
     */
    private int countdown = 8;

    // 每秒倒计时，计时结束后按最新订单号拉取新订单
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {

            // Counts down by reposting itself each second; the fetch happens only once countdown
            // reaches 0.
            if (countdown > 0) {
                countdown--;
                handler.postDelayed(this, 1000);
            } else {
                // Row 0 is taken as the newest order, because showOrderList inserts fetched orders
                // at index 0; "0" is sent when the list is empty.
                List<OrderDetailBean> data = orderAdapter.getData();
                String max = "0";
                if (data.size() > 0) {
                    max = data.get(0).getOrderId();
                }
                presenter.loadOrderById(OrderManagerActivity.this, max);
                // Drops any pending repost so polling stays stopped until showPagedOrders or
                // showOrderList posts the runnable again.
                handler.removeCallbacks(countdownRunnable);
            }

        }
    };

    // 蓝牙小票打印
    private List<Map<String, Object>> deviceList = new ArrayList<>();
    private AlertDialog bluetoothDialog;
    private BluetoothConnection printerBinder;
    private boolean printerConnected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    public OrderActivityPresenter createPresenter() {
        return new OrderActivityPresenter();
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("订单管理");
        setTitleRightText("查询", v -> openOrderHistory(v));

        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待接单"));
        mTabLayout.addTab(mTabLayout.newTab().setText("配送中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已完成"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 match the four tabs added above in order.
                if (tab.getPosition() == 0) {
                    orderStateFilter = "";
                } else if (tab.getPosition() == 1) {
                    orderStateFilter = "2";
                } else if (tab.getPosition() == 2) {
                    orderStateFilter = "3";
                } else if (tab.getPosition() == 3) {
                    orderStateFilter = "4";
                }
                mLoadingLayout.showLoading();
                // Stops polling during the reload; showPagedOrders restarts it once the page
                // arrives.
                handler.removeCallbacks(countdownRunnable);
                // A tab change always goes back to page 1 with the new filter.
                onLoadMore(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        orderAdapter = new OrderManagerAdapter(R.layout.item_order_manager, null);
        mPagerRefreshView.init(this, orderAdapter, 1, "暂无订单", R.mipmap.pic_zwnr, this);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> onOrderItemClick(adapter, view, position));
        orderAdapter.setListener(orderId -> openOrderDetail(orderId));
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> onOrderChildClick(adapter, view, position));

        // Binding is asynchronous, so printerBinder stays null until onServiceConnected runs.
        bindPrinterService();
        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.loadWindowStatistics(this);
        // Both requests use the current filter; the page number comes from the paging view, which
        // onLoadMore sets beforehand.
        presenter.loadOrdersByState(this, orderStateFilter, mPagerRefreshView.getCurrentPos());
    }

    @Override
    public void onRefresh(int pageNo) { initEvents(); }

    /**
     * Stores the requested page first so that initEvents loads that page.
     */
    @Override
    public void onLoadMore(int pageNo) { mPagerRefreshView.setCurrentPos(pageNo); initEvents(); }

    public void showOrderCounts(OrderCountBean bean){
        tvAll.setText(String.valueOf(bean.getOrderTotalNum()));
        tvWait.setText(String.valueOf(bean.getOrderWaitNum()));
        tvSend.setText(String.valueOf(bean.getOrderSendNum()));
        tvComplete.setText(String.valueOf(bean.getOrderCompleteNum()));
        tvCancel.setText(String.valueOf(bean.getOrderCancelNum()));
    }

    public void showPagedOrders(PagerBean<OrderDetailBean> datas){
        mLoadingLayout.showContent();
        // Restarts polling without resetting countdown, so the next fetch depends on the value
        // countdown holds at this point.
        this.handler.post(countdownRunnable);
        mPagerRefreshView.setData(datas.getList(), datas.getPages());
    }

    public void showOrderList(PagerBean<OrderDetailBean> pagerBean){
        // New orders are prepended only on the "all" and "2" tabs; on the others the list is left
        // unchanged, but the banner and the countdown restart still happen.
        if("".equals(orderStateFilter) || "2".equals(orderStateFilter)){
            orderAdapter.getData().addAll(0, pagerBean.getList());
            orderAdapter.notifyDataSetChanged();
        }
        if(pagerBean.getList().size() > 0){
            llNotify.setVisibility(View.VISIBLE);
            // The banner hides itself 3 seconds after it appears.
            llNotify.postDelayed(() -> hideNotifyLayout(), 3000);
        }
        // Resets the countdown so the next poll runs about 8 seconds after this batch.
        countdown = 8;
        this.handler.post(countdownRunnable);
    }

    public void refreshOrders() { onLoadMore(1); }

    /**
     * The dialog lists RiderBean items; picking one hands the rider to assignRider for the given
     * order number.
     */
    public void showRiderPicker(List<RiderBean> list, String orderSn){
        ChooseMenuDialog dialog = new ChooseMenuDialog(this, list, "", "选择骑手", false, false);
        dialog.setItemListener(obj -> assignRider(orderSn, obj));
        dialog.showDialog();
    }

    private void openOrderHistory(View v) {
        startActivity(new Intent(this, OrderHistoryActivity.class));
    }

    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The order id travels under the extra key "date", the same key that onOrderItemClick
        // uses.
        intent.putExtra("date", orderId);
        startActivity(intent);
    }

    private void onOrderChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDetailBean order = (OrderDetailBean)adapter.getData().get(position);
        switch (view.getId()){
            // In a row, the tv_cancel view is the print button. Printing runs only when the device
            // has Bluetooth, the adapter is enabled and a printer has already connected; otherwise
            // a scan starts so the user can pick one.
            case R.id.tv_cancel: // 打单
                android.bluetooth.BluetoothAdapter bluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                if(bluetoothAdapter == null){
                    ToastUtils2.show("您的手机无法支持蓝牙");
                }else if(!bluetoothAdapter.isEnabled()){
                    ToastUtils2.show("请打开并连接蓝牙小票机");
                }else {
                    if(printerConnected)
                        OrderPrinter.printOrder(this, printerBinder, order, false, null);
                    else
                        startBluetoothScan();
                }
                break;

            case R.id.tv_submit: // 接单、送达
                // State 2 is accepted by moving the order to "3" with no rider id.
                if(order.getOrderState() == 2){
                    DialogUtils.showOkCancelDialog(this, "接单", "是否确认接单", "接单",
                            "取消", new DialogUtils.OkCancelListener() {
                                @Override
                                public void onOk() {
                                    presenter.changeOrderState(OrderManagerActivity.this,
                                            order.getOrderSn(), "3", "");
                                }

                                @Override
                                public void onCancel() { }
                            });
                }else if(order.getOrderState() == 3){
                    // State 3 does not change here; it fetches riders, and the move to "4" is sent
                    // only from assignRider after a rider is chosen.
                    DialogUtils.showOkCancelDialog(this, "订单送达", "是否确认订单已送达", "确认",
                            "取消", new DialogUtils.OkCancelListener() {
                                @Override
                                public void onOk() { presenter.loadRiders(OrderManagerActivity.this, order.getOrderSn());}

                                @Override
                                public void onCancel() { }
                            });
                }
                break;
        }
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDetailBean order = (OrderDetailBean)adapter.getData().get(position);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("date", order.getOrderId());
        startActivity(intent);
    }

    private void assignRider(String orderSn, Object obj){
        // The cast holds because showRiderPicker fills the dialog with RiderBean items.
        RiderBean rider = (RiderBean)obj;
        presenter.changeOrderState(this, orderSn, "4", rider.getRiderId());
    }

    private void hideNotifyLayout() {
        llNotify.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the runnable does not run after the activity is gone.
        handler.removeCallbacks(countdownRunnable);
        // unbindService throws if the service is not bound; the catch keeps onDestroy from failing
        // in that case.
        try {
            unbindService(printerConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 蓝牙小票打印机
    private void bindPrinterService(){
        Intent intent = new Intent(this, PrinterService.class);
        bindService(intent, printerConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection printerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder is used directly as the connection for scanning, connecting and
            // printing.
            printerBinder = (BluetoothConnection) service;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) { }
    };

    public void showDeviceDialog() {
        // show() comes before setContentView because AlertDialog installs its own content when
        // shown, which would otherwise replace the custom layout.
        bluetoothDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        bluetoothDialog.show();
        View layout = View.inflate(this, R.layout.activity_bluetooth, null);
        bluetoothDialog.getWindow().setContentView(layout);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter wraps deviceList itself, so devices added later by the scan appear after
        // notifyDataSetChanged.
        deviceAdapter = new BluetoothAdapter(R.layout.item_paired_device, deviceList);
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> onDeviceSelected(adapter, view, position));
    }

    private void startBluetoothScan() {
        try {
            // The catch also covers startScan being called while printerBinder is still null.
            printerBinder.startScan(new ScanListener() {
                @Override
                public void onScanFinish() {
                    Log.e("扫描结束","扫描结束");
                }

                @Override
                public void onScanStarted() {
                    Log.e("扫描中","扫描中");
                }

                @Override
                public void onDeviceFound(BluetoothDevice device) {
                    // Devices are de-duplicated by address. For example, a second report of an
                    // address already in the list adds nothing but still refreshes the dialog
                    // below.
                    boolean notFound = true;
                    for (Map m : deviceList) {
                        if (m.get("deviceAddress").equals(device.getAddress())) {
                            notFound = false;
                        }
                    }
                    if (notFound) {
                        Map<String, Object> m = new HashMap<>();
                        // Devices without a name are never listed and cause no dialog update.
                        if (TextUtils.isEmpty(device.getName())) {
                            return;
                        }
                        m.put("deviceName", device.getName());
                        m.put("deviceAddress", device.getAddress());
                        m.put("deviceType", OrderPrinter.getBluetoothTypeName(device.getType()));
                        m.put("deviceBondState", OrderPrinter.getBondStateName(device.getBondState()));
                        m.put("printerState", "未连接");
                        deviceList.add(m);
                    }
                    // The picker opens on the first named device and is only refreshed afterwards
                    // while it is showing.
                    if (deviceList.size() > 0) {
                        // The dialog opens on the first named device and is only refreshed
                        // afterwards while it is showing. A later scan after dismissal opens it again.
                        if (bluetoothDialog == null || !bluetoothDialog.isShowing()) {
                            showDeviceDialog();
                        } else {
                            Log.e("扫描更新","扫描更新");
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeviceSelected(BaseQuickAdapter adapter, View view, int position) {
        connectPrinter(position);
        // The picker closes right away; connection progress is tracked by the loading dialog in
        // connectPrinter.
        bluetoothDialog.dismiss();
    }

    private void connectPrinter(final int position) {
        final Dialog dialog = DialogUtils.createLoadingDialog(this);
        // position indexes deviceList, the same list that backs the picker adapter.
        Map<String, ?> m = deviceList.get(position);
        String address = m.get("deviceAddress").toString();
        ConnectionCallback callback = new ConnectionCallback() {
            @Override
            public void onConnectStart() { }

            @Override
            public void onConnectResult(boolean result) {
                // The result is stored as text in the device's entry; printerConnected decides
                // whether later print taps print directly or scan again.
                deviceList.get(position).put("printerState", "连接状态" + result);
                printerConnected = result;
                if (result)
                    ToastUtils2.show("蓝牙已连接");
                dialog.dismiss();
            }

            @Override
            public void onReadError(BluetoothSocket socket) {
                // A read error marks the printer as disconnected, so the next print tap starts a
                // new scan.
                deviceList.get(position).put("printerState", "连接状态" + false);
                printerConnected = false;
            }

            @Override
            public void onDataReceived(BluetoothSocket socket, String data) {

            }
        };
        printerBinder.connect(address, callback);
    }

}
