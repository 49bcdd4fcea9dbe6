/*
 * Lets a merchant query orders over a chosen date range, act on single orders and print them on a
 * Bluetooth receipt printer. Picking both dates and pressing submit resets paging to page 1 and
 * asks the presenter for per-status counts and one page of orders, which come back through
 * showOrderCount, showOrderList and showEmpty. Row buttons move an order through its states via
 * the presenter. Printing uses the printer service binder bound in initData: without a connection
 * a scan fills deviceList, a dialog lets the user pick a device, and connectDevice records whether
 * the link succeeded.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.BluetoothAdapter;
import com.ixronix.MerchantEdition.adapter.OrderManagerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.OrderCountBean;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RiderBean;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.thomas.printer.PrinterService;

import app.common.core.util.DateUtils;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;
import app.helper.AppUtils;
import app.helper.OrderPrinter;
import app.helper.ToastUtils2;
import app.presenter2.OrderHistoryPresenter;
import app.bluetooth.callback.ConnectionCallback;
import app.bluetooth.connection.BluetoothConnection;
import app.bluetooth.task.ScanListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderHistoryActivity extends BasePActivity<OrderHistoryActivity, OrderHistoryPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_wait)
    public TextView tvWait;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_error)
    public View llError;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefresh;

    private OrderManagerAdapter orderAdapter;
    /**
     * Both dates are kept as yyyy-MM-dd strings and stay null until picked; initEvents refuses to
     * query while either is empty.
     */
    private String startDate;
    private String endDate;
    /**
     * Reset to null by each startScan, so the first device found in every scan opens a fresh
     * dialog.
     */
    private AlertDialog deviceDialog;

    /**
     * The same list object is handed to deviceAdapter; each entry is a map keyed by deviceName,
     * deviceAddress, deviceType, deviceBondState and printerState.
     */
    private List<Map<String, Object>> deviceList = new ArrayList<>();
    private BluetoothAdapter deviceAdapter;
    /**
     * Written only by connectDevice's callbacks; it decides whether the print button prints at
     * once or starts a scan.
     */
    private boolean printerConnected;
    /**
     * Null until onServiceConnected runs after the bindService call in initData.
     */
    private BluetoothConnection printerBinder;
    private ServiceConnection printerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder is cast to BluetoothConnection; scanning, connecting and
            // printing all go through it.
            printerBinder = (BluetoothConnection) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public OrderHistoryPresenter createPresenter() {
        return new OrderHistoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("订单查询");

        // Starts with no data; pages arrive later through showOrderList.
        orderAdapter = new OrderManagerAdapter(R.layout.item_order_manager, null);
        // The activity is both the context and the PagerRefreshListener, so the view's refresh and
        // load-more events call back into onRefresh and onLoadMore.
        mPagerRefresh.init(this, orderAdapter, 1,"暂无订单", R.mipmap.pic_zwnr, this);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> onOrderItemClick(adapter, view, position));
        orderAdapter.setListener(orderSn -> openOrderDetail(orderSn));
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> onOrderChildClick(adapter, view, position));

        // onServiceConnected arrives asynchronously, so printerBinder may still be null for a
        // short time after the screen appears.
        bindPrinterService();
    }

    @Override
    public void initEvents() {
        // Both date guards run before any request, so a refresh before the dates are picked shows
        // a toast and loads nothing.
        if (TextUtils.isEmpty(startDate)) {
            ToastUtils2.showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            ToastUtils2.showToast("请选择结束时间");
            return;
        }

        // 统计数量
        presenter.loadOrderStatistics(this, startDate, endDate);
        // 订单查询
        presenter.listOrderHistory(this, startDate, endDate, mPagerRefresh.getCurrentPos());
    }

    /**
     * initEvents reads the page from mPagerRefresh.getCurrentPos().
     */
    @Override
    public void onLoadMore(int page) {
        // Storing the page first lets initEvents pick it up; submit and refreshOrders pass 1 to
        // restart from the first page.
        mPagerRefresh.setCurrentPos(page);
        initEvents();
    }

    @Override
    public void onRefresh(int page) {
        // This method does not set the page; it repeats the query with whatever page mPagerRefresh
        // currently holds.
        initEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call made in initData.
        unbindService(printerConnection);
    }

    @OnClick({R.id.tv_start, R.id.tv_end_time, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Each picker's callback updates its field only after checking the date against
                // the other bound.
                DialogUtils.createTimePickerWithRange(this, true,
                    false, (date, v) -> onStartDateSelected(date, v)).show();
                break;

            case R.id.tv_end_time:
                DialogUtils.createTimePickerWithRange(this, true,
                    false, (date, v) -> onEndDateSelected(date, v)).show();
                break;

            case R.id.tv_submit:
                // Submit restarts paging at page 1 before querying.
                onLoadMore(1);
                break;
        }
    }

    /**
     * Fills the five status counters from a single statistics response.
     */
    public void showOrderCount(OrderCountBean data) {
        tvAll.setText(String.valueOf(data.getOrderTotalNum()));
        tvWait.setText(String.valueOf(data.getOrderWaitNum()));
        tvSend.setText(String.valueOf(data.getOrderSendNum()));
        tvComplete.setText(String.valueOf(data.getOrderCompleteNum()));
        tvCancel.setText(String.valueOf(data.getOrderCancelNum()));
    }

    public void showOrderList(PagerBean<OrderDetailBean> data) {
        llContent.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        // Hands this page's rows to the view together with the page count from the same response.
        mPagerRefresh.setData(data.getList(), data.getPages());
    }

    public void showEmpty() {
        llContent.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        mPagerRefresh.showEmpty();
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's bean supplies the order id, passed under the key "date", the same key
        // openOrderDetail uses.
        OrderDetailBean item = (OrderDetailBean) adapter.getData().get(position);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("date", item.getOrderId());
        startActivity(intent);
    }

    /**
     * Called by the adapter's own listener, which hands over the order identifier directly instead
     * of a row position.
     */
    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("date", orderId);
        startActivity(intent);
    }

    private void onOrderChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDetailBean item = (OrderDetailBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_submit:
                // State 2 moves to state 3 once the user confirms; state 3 only asks the presenter
                // for the shop's riders for this order, and any other state does nothing.
                if (item.getOrderState() == 2) {
                    // 是否确认接单
                    DialogUtils.showOkCancelDialog(this, "接单", "是否确认接单", "接单", "取消", new DialogUtils.OkCancelListener() {
                        @Override
                        public void onOk() {
                            presenter.changeOrderState(OrderHistoryActivity.this, item.getOrderSn(), "3", "");
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (item.getOrderState() == 3) {
                    // 是否确认订单已送达
                    DialogUtils.showOkCancelDialog(this, "订单送达", "是否确认订单已送达", "确认", "取消", new DialogUtils.OkCancelListener() {
                        @Override
                        public void onOk() {
                            presenter.loadShopRiders(OrderHistoryActivity.this, item.getOrderSn());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;

            case R.id.tv_cancel:
                // 打印订单
                android.bluetooth.BluetoothAdapter adapter2 = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                if (adapter2 == null) {
                    ToastUtils2.showToast("您的手机无法支持蓝牙");
                } else if (!adapter2.isEnabled()) {
                    ToastUtils2.showToast("请打开并连接蓝牙小票机");
                } else {
                    if (printerConnected) {
                        OrderPrinter.printOrder(this, printerBinder, item, false, null);
                    } else {
                        // Without a connection the tap starts a scan instead and this order is not
                        // printed; the user taps again once connected.
                        startScan();
                    }
                }
                break;
        }
    }

    private void onStartDateSelected(Date date, View view) {
        // The same pattern is passed to AppUtils, so the stored strings and the comparison agree
        // on format.
        String dateStr = DateUtils.format(date, "yyyy-MM-dd");
        // With no end date yet, any start date is accepted; otherwise a start after the end date
        // is rejected with a toast and the old start date stays.
        if (TextUtils.isEmpty(endDate)) {
            startDate = dateStr;
            tvStart.setText(dateStr);
        } else {
            if (AppUtils.isDateOnOrBefore(dateStr, endDate, "yyyy-MM-dd")) {
                startDate = dateStr;
                tvStart.setText(dateStr);
            } else {
                ToastUtils.showShort("开始时间不能大于结束时间");
            }
        }
    }

    private void onEndDateSelected(Date date, View view) {
        String dateStr = DateUtils.format(date, "yyyy-MM-dd");
        // Mirrors onStartDateSelected: an end date before the start date is rejected and the
        // previous end date is kept.
        if (TextUtils.isEmpty(startDate)) {
            endDate = dateStr;
            tvEndTime.setText(dateStr);
        } else {
            if (AppUtils.isDateOnOrBefore(startDate, dateStr, "yyyy-MM-dd")) {
                endDate = dateStr;
                tvEndTime.setText(dateStr);
            } else {
                ToastUtils.showShort("结束时间不能小于开始时间");
            }
        }
    }

    /**
     * Reloads counts and the order list from page 1.
     */
    public void refreshOrders() {
        onLoadMore(1);
    }

    /**
     * Lists the riders in a menu; choosing one passes the order number captured here on to
     * onRiderSelected.
     */
    public void showRiderPicker(List<RiderBean> riders, String orderSn) {
        ChooseMenuDialog chooseRiderDialog = new ChooseMenuDialog(this, riders, "", "选择骑手", false, false);
        chooseRiderDialog.setItemListener(o -> {
            onRiderSelected(orderSn, o);
        });
        chooseRiderDialog.showDialog();
    }

    private void onRiderSelected(String orderSn, Object o) {
        RiderBean item = (RiderBean) o;
        // Moves the order to state "4" with the chosen rider's id as the last argument, while the
        // accept step passes an empty string there.
        presenter.changeOrderState(this, orderSn, "4", item.getRiderId());
    }

    private void bindPrinterService() {
        Intent printerIntent = new Intent(this, PrinterService.class);
        bindService(printerIntent, printerConnection, BIND_AUTO_CREATE);
    }

    private void startScan() {
        // Clearing the reference makes the first named device found in this scan open a new device
        // dialog.
        deviceDialog = null;
        try {
            // Any exception from starting the scan is caught and only its stack trace is printed,
            // so the screen stays as it was.
            printerBinder.startScan(new ScanListener() {
                @Override
                public void onScanStarted() {
                    Log.e("扫描中", "扫描中");
                }

                @Override
                public void onScanFinish() {
                    Log.e("扫描结束", "扫描结束");
                }

                @Override
                public void onDeviceFound(BluetoothDevice device) {
                    boolean deviceIsHave = false;
                    // Duplicate check by device address against every listed entry; a repeat find
                    // skips the add and only refreshes the dialog.
                    for (Map map : deviceList) {
                        if (map.get("deviceAddress").equals(device.getAddress())) {
                            deviceIsHave = true;
                        }
                    }

                    if (!deviceIsHave) {
                        Map<String, Object> map = new HashMap<>();
                        // Devices without a name return here, before both the list add and the
                        // dialog update.
                        if (TextUtils.isEmpty(device.getName())) {
                            return;
                        } else {
                            map.put("deviceName", device.getName());
                        }
                        map.put("deviceAddress", device.getAddress());
                        map.put("deviceType", OrderPrinter.getBluetoothTypeName((device.getType())));//获取蓝牙类型
                        map.put("deviceBondState", OrderPrinter.getBondStateName(device.getBondState())); //设置蓝牙配对状态
                        // Every new entry starts as not connected; connectDevice overwrites
                        // printerState later.
                        map.put("printerState", "未连接");//设置printer蓝牙连接状态

                        deviceList.add(map);//设置蓝牙连接信息
                    }
                    // deviceDialog is created only once per scan. Later finds only notify its
                    // adapter, which shares deviceList.
                    if (deviceList.size() > 0) {
                        if (deviceDialog == null) {
                            showDeviceDialog();
                        } else {
                            Log.e("扫描更新", "扫描更新");
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDeviceDialog() {
        // The dialog is shown before its content view is set, and its window content is then
        // replaced with the device list layout.
        deviceDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        deviceDialog.show();
        View inflate = View.inflate(this, R.layout.activity_bluetooth, null);
        deviceDialog.getWindow().setContentView(inflate);

        RecyclerView recyclerView = inflate.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);//创建线性布局
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);//设置布局管理器
        // The adapter receives deviceList itself, which is why startScan can add entries and
        // simply call notifyDataSetChanged.
        deviceAdapter = new BluetoothAdapter(R.layout.item_paired_device, deviceList);
        recyclerView.setAdapter(deviceAdapter);//设置适配器
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            onDeviceSelected(adapter, view, position);
        });
    }

    private void onDeviceSelected(BaseQuickAdapter adapter, View view, int position) {
        // Connecting starts before the dialog closes; position is an index into deviceList.
        connectDevice(position);
        deviceDialog.dismiss();
    }

    private void connectDevice(int position) {
        Dialog progressDialog = DialogUtils.createLoadingDialog(this);
        // position is used again inside the callbacks, so deviceList entries must keep their order
        // while a connection is pending.
        String connectAddress = deviceList.get(position).get("deviceAddress").toString();
        printerBinder.connect(connectAddress, new ConnectionCallback() {
            @Override
            public void onConnectStart() {
            }

            @Override
            public void onConnectResult(boolean success) {
                // printerState becomes the fixed prefix followed by the boolean's text, for
                // example the prefix plus "true" on success.
                deviceList.get(position).put("printerState", "连接状态" + success);
                printerConnected = success;
                if (success) {
                    ToastUtils2.showToast("蓝牙已连接");
                }
                // The loading dialog is dismissed on every connect result, whether or not it
                // succeeded.
                progressDialog.dismiss();
            }

            @Override
            public void onReadError(BluetoothSocket socket) {
                // A read error marks the printer as disconnected, so the next print tap starts a
                // new scan.
                deviceList.get(position).put("printerState", "连接状态" + false);
                printerConnected = false;
            }

            @Override
            public void onDataReceived(BluetoothSocket socket, String response) {

            }
        });
    }
}
