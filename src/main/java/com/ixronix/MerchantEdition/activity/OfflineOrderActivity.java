/*
 * Shows a paged list of offline orders, polls for newer ones on a timer and prints them on a
 * Bluetooth printer reached through a bound service. initData binds views, sets up the pager,
 * binds the printer service and loads the first page; when the service connects a scan starts,
 * found devices fill a dialog, and picking one connects and sets printerReady and printAllowed.
 * The presenter calls back into onRefreshSuccess, onOrdersLoaded and finishRefresh, and
 * onOrdersLoaded prepends new orders, restarts the countdown and feeds printQueue, which
 * printOrder drains from the head.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.BluetoothAdapter;
import com.ixronix.MerchantEdition.adapter.OfflineOrderAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.thomas.printer.PrinterService;

import app.ui.dialog.DialogUtils;
import app.presenter2.OfflineOrderPresenter;
import app.helper.OrderPrinter;
import app.helper.ToastUtils2;
import app.bluetooth.callback.ConnectionCallback;
import app.bluetooth.connection.BluetoothConnection;
import app.bluetooth.task.ScanListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineOrderActivity extends BasePActivity<OfflineOrderActivity, OfflineOrderPresenter> implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.ll_notify)
    public LinearLayout llNotify;
    private BluetoothAdapter deviceAdapter;
    private AlertDialog deviceDialog;
    private BluetoothConnection printerBinder;
    private OfflineOrderAdapter orderAdapter;
    private OrderDetailBean selectedOrder;
    /**
     * Set from onConnectResult and cleared on a read error; both manual printing and queue
     * printing check it.
     */
    private boolean printerReady;
    private Handler handler = new Handler();
    /**
     * Countdown value before polling; reset to 6 by onOrdersLoaded, so a poll fires about six
     * seconds after the task is posted.
     */
    private int countdown = 6;
    /**
     * Orders waiting to print; index 0 is the one currently being printed.
     */
    private List<OrderDetailBean> printQueue = new ArrayList<>();
    /**
     * Set true on a successful connect; onOrdersLoaded starts printing a non-empty queue only
     * while it is true, and clears it when it does.
     */
    private boolean printAllowed = false;

    private void hideNotify() {
        llNotify.setVisibility(View.GONE);
    }

    //倒计时结束后按最新订单号拉取新订单
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every second while counting down: from 6 it runs at 0 to 5 seconds,
            // and the run at 6 seconds sees zero and polls.
            if (countdown > 0) {
                countdown--;
                handler.postDelayed(this, 1000L);
            } else {
                List<OrderDetailBean> list = orderAdapter.getData();
                // "0" is sent when the list is empty; otherwise index 0 is used, which stays the
                // newest because onOrdersLoaded prepends.
                String orderId = "0";
                if (list.size() > 0) {
                    orderId = list.get(0).getOrderId();
                }
                presenter.listNewOrders(OfflineOrderActivity.this, orderId);
                // Nothing reposts it here; the next round begins when onOrdersLoaded or
                // onRefreshSuccess posts it again.
                handler.removeCallbacks(countdownTask);
            }
        }
    };


    @Override
    public void onRefresh(int currentPos) {
        // Refresh and load-more both reload the page at the pager's current position through
        // initEvents.
        initEvents();

    }

    @Override
    public void onLoadMore(int currentPos) {
        initEvents();

    }

    @Override
    public OfflineOrderPresenter createPresenter() {
        return new OfflineOrderPresenter();
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("线下订单");
        orderAdapter = new OfflineOrderAdapter(R.layout.item_offlin_order, null);
        mPagerRefreshView.init(this, orderAdapter, 1, "暂无订单", R.mipmap.pic_zwnr, this);
        // Item clicks do nothing; only the print button inside an item is handled.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleChildClick(adapter, view, position);
        });
        // Binding leads to a device scan once connected, so the device dialog can appear as soon
        // as the screen opens.
        bindPrinterService();
        initEvents();

    }

    @Override
    public void initEvents() {
        presenter.listOrders(this, mPagerRefreshView.getCurrentPos());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unline_order;
    }


    public void onOrdersLoaded(PagerBean<OrderDetailBean> page) {
        // New orders go to the front so index 0 keeps the latest order id for the next poll.
        orderAdapter.getData().addAll(0, page.getList());
        orderAdapter.notifyDataSetChanged();

        if (page.getList().size() > 0) {
            llNotify.setVisibility(View.VISIBLE);
            llNotify.postDelayed(() -> {
                hideNotify();
            }, 3000L);
        }

        countdown = 6;
        // Polling restarts after every load, including one with no new orders.
        handler.post(countdownTask);
        // With an empty queue, the batch is queued and its first order printed at once if the
        // printer is connected.
        if (printQueue.size() == 0) {
            printQueue.addAll(page.getList());
            Log.e("自动打印", "数据为零添加数据" + printQueue.size());
            if (printerReady) {
                if (printQueue.size() > 0) {
                    Log.e("自动打印", "添加后数据大于零");
                    printAllowed = false;
                    printOrder(printQueue.get(0));
                }
            }
        } else {
            // The queue already holds orders, so they are appended and printing is started only
            // when printAllowed shows no queue print has begun since connecting.
            Log.e("自动打印", "原来就有数据，直接添加" + printQueue.size());
            printQueue.addAll(page.getList());
            if (printerReady) {
                if (printAllowed) {
                    Log.e("自动打印", "蓝牙打开并且可以允许打印");
                    printAllowed = false;
                    if (printQueue.size() > 0) {
                        Log.e("自动打印", "链接后打印");
                        printOrder(printQueue.get(0));
                    }
                }
            }
        }
    }

    public void finishRefresh() {
        mPagerRefreshView.finishRefresh();
        mLoadingLayout.showContent();
    }

    public void onRefreshSuccess(PagerBean<OrderDetailBean> page) {
        mPagerRefreshView.setData(page.getList(), page.getPages());
        mLoadingLayout.showContent();
        // Only page 1 resets polling: pending runs are removed before reposting so a single
        // countdown chain runs.
        if (mPagerRefreshView.getCurrentPos() == 1) {
            handler.removeCallbacks(countdownTask);
            if (page.getList().size() > 0) {
                selectedOrder = page.getList().get(0);
            }
            handler.post(countdownTask);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling chain so it does not run after destruction.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Each map has deviceName, deviceAddress, deviceType, deviceBondState and printerState; the
     * device adapter is built on this same list, so notifyDataSetChanged shows new entries.
     */
    private List<Map<String, Object>> deviceList = new ArrayList<>();
    //绑定打印服务
    private ServiceConnection printerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The service's binder is expected to be a BluetoothConnection; scanning starts right
            // away.
            printerBinder = (BluetoothConnection) iBinder;
            Log.e("绑定", "绑定");
            scanDevices();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * 绑定打印机服务
     */
    private void bindPrinterService() {
        bindService(new Intent(this, PrinterService.class), printerConnection, BIND_AUTO_CREATE);
    }


    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDetailBean item = (OrderDetailBean) adapter.getData().get(position);
        if (view.getId() == R.id.tv_submit) {

            // No adapter means no Bluetooth; when Bluetooth is off or no printer is connected a
            // scan is started instead of printing.
            android.bluetooth.BluetoothAdapter adapter2 = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
            if (adapter2 == null) {
                ToastUtils2.show("您的手机无法支持蓝牙");
                return;
            }
            if (!adapter2.isEnabled()) {
                scanDevices();
                return;

            } else {
                if (printerReady) {
                    printOrder(item);
                } else {
                    scanDevices();
                }
            }


        }
    }

    //点击设备后连接打印机
    private void onDeviceSelected(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes deviceList, since the dialog's adapter is built on that list.
        connectPrinter(position);
        deviceDialog.dismiss();
    }


    //扫描蓝牙设备
    private void scanDevices() {
        try {
            // Before the service connects printerBinder is null; the resulting exception is caught
            // and only logged.
            printerBinder.startScan(new ScanListener() {
                @Override
                public void onDeviceFound(BluetoothDevice bluetoothDevice) {
                    //添加每个被扫描的设备

                    Boolean AChave = false;
                    // Devices already listed by address are not added again.
                    for (Map<String, Object> m2 : deviceList) {
                        if (m2.get("deviceAddress").equals(bluetoothDevice.getAddress())) {
                            AChave = true;
                        }
                    }

                    if (AChave == false) {
                        Map<String, Object> item = new HashMap<>();
                        // Devices without a name are dropped before being added, so they never
                        // show in the dialog.
                        if (TextUtils.isEmpty(bluetoothDevice.getName())) {
                            return;
                        }
                        item.put("deviceName", bluetoothDevice.getName());
                        item.put("deviceAddress", bluetoothDevice.getAddress());
                        item.put("deviceType", OrderPrinter.getBluetoothTypeName(bluetoothDevice.getType()));
                        item.put("deviceBondState", OrderPrinter.getBondStateName(bluetoothDevice.getBondState()));
                        item.put("printerState", "未连接");
                        deviceList.add(item);
                    }
                    if (deviceList.size() > 0) {
                        // A new dialog is built for the first device or after the old one was
                        // dismissed; otherwise the open list is refreshed.
                        if (deviceDialog == null || !deviceDialog.isShowing()) {
                            showDeviceDialog();
                        } else {
                            Log.e("扫描更新", "扫描更新");
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }

                }

                @Override
                public void onScanStarted() {
                    Log.e("扫描中", "扫描中");

                }

                @Override
                public void onScanFinish() {
                    Log.e("扫描结束", "扫描结束");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void connectPrinter(int position) {
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(this);
        String address = deviceList.get(position).get("deviceAddress").toString();
        printerBinder.connect(address, new ConnectionCallback() {

            @Override
            public void onConnectStart() {

            }

            @Override
            public void onReadError(BluetoothSocket socket) {
                //更新连接打印机的状态
                deviceList.get(position).put("printerState", "连接状态false");
                // Both flags are cleared, so later loads only queue orders until a reconnect.
                printerReady = false;
                printAllowed = false;
            }

            @Override
            public void onDataReceived(BluetoothSocket socket, String receivedContent) {

            }

            @Override
            public void onConnectResult(boolean result) {
                // The result sets both flags, so a successful connect lets the next load start
                // printing the queue.
                deviceList.get(position).put("printerState", "连接状态" + result);
                printerReady = result;
                printAllowed = result;
                if (result) {
                    ToastUtils2.show("蓝牙已连接");
                }
                // The loading dialog is dismissed only here, on a connect result.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Each callback removes the queue head when it is the printed order and prints the new head. Queued orders therefore print
     * one at a time, in order, and a failed one is not retried.
     */
    public void printOrder(OrderDetailBean item) {

        OrderPrinter.printOrder(this, printerBinder, item, true, new OrderPrinter.PrintCallback() {
            @Override
            public void onSuccess() {
                // 打印成功后的回调函数
                Log.e("自动打印", "打印成功，下一条");
                Log.e("自动打印", "总数为" + printQueue.size());
                // Compared by reference: a manual print of an order that is not the queue head
                // leaves the queue untouched.
                if (printQueue.size() > 0 && printQueue.get(0) == item) {
                    Log.e("自动打印", "移除一条" + printQueue.size());
                    printQueue.remove(0);
                    if (printQueue.size() > 0) {
                        Log.e("自动打印", "打印下一条");
                        printOrder(printQueue.get(0));
                    }
                }
            }

            @Override
            public void onFailure() {
                // 打印失败后的回调函数
                Log.e("自动打印", "打印成功，下一条");
                Log.e("自动打印", "总数为" + printQueue.size());
                // Same as success, so a failed order is dropped and the next one prints.
                if (printQueue.size() > 0 && printQueue.get(0) == item) {
                    Log.e("自动打印", "移除一条" + printQueue.size());
                    printQueue.remove(0);
                    if (printQueue.size() > 0) {
                        Log.e("自动打印", "打印下一条");
                        printOrder(printQueue.get(0));
                    }
                }
            }
        });
    }

    public void showDeviceDialog() {
        // A new dialog and adapter are made each time, both showing the shared deviceList.
        deviceDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        deviceDialog.show();
        View view = View.inflate(this, R.layout.activity_bluetooth, null);
        // The content view is set after show().
        deviceDialog.getWindow().setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new BluetoothAdapter(R.layout.item_paired_device, deviceList);
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onDeviceSelected(adapter, view1, position);
        });
    }

}
