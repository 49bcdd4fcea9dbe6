/*
 * Shows a pageable list of orders for the state passed in at creation. From this list the merchant
 * can open an order's detail, accept it, mark it delivered by picking a rider, or print it on a
 * Bluetooth receipt printer. Loading and state changes go through OrderFragmentPresenter, and the
 * public methods prependOrders, onOrdersRefreshed, refreshOrdersList and showRiderDialog take
 * results from outside. Printing needs PrinterService, which is bound in initViews; its binder
 * arrives later in serviceConnection. A print tap with no connected printer starts a scan that
 * fills deviceList, shows a picker dialog and connects to the chosen address.
 */
package com.ixronix.MerchantEdition.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.OrderDetailActivity;
import com.ixronix.MerchantEdition.adapter.BluetoothAdapter;
import com.ixronix.MerchantEdition.adapter.OrderManagerAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RiderBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.thomas.printer.PrinterService;

import app.presenter2.OrderFragmentPresenter;
import app.helper.OrderPrinter;
import app.helper.ToastUtils2;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;
import app.bluetooth.connection.BluetoothConnection;
import app.bluetooth.task.ScanListener;
import app.bluetooth.callback.ConnectionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManagerFragment extends BaseLazyFragment<OrderManagerFragment, OrderFragmentPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    /**
     * Order state string read from the "date" argument and passed to every list load, so each
     * instance lists only that state.
     */
    private String orderState;

    private OrderManagerAdapter orderAdapter;
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the first listed order's detail is reloaded; prependOrders resets it to
     * 8.
     */
    private int countdown = 8;
    /**
     * While countdown is positive, the runnable decrements it and posts itself again one second
     * later. Starting from 8 it ticks 8 times, about 8 seconds, and the run that finds 0 loads the
     * detail of the order at position 0 if the list is not empty. It does not post itself at 0, so
     * the removeCallbacks there only drops a copy still queued from a second post.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                countdown--;
                handler.postDelayed(this, 1000); // 1秒后执行
            } else {
                List<OrderDetailBean> data = orderAdapter.getData();
                if (data.size() > 0) {
                    String orderId = data.get(0).getOrderId();
                    presenter.loadOrderDetail(getActivity(),orderState,orderId);
                }
                // 倒计时结束，执行相关操作
                handler.removeCallbacks(countdownRunnable);
            }
        }
    };

    @Override
    public OrderFragmentPresenter createPresenter() {
        return new OrderFragmentPresenter();
    }

    /**
     * Stores the requested page first because refreshOrders reads the page from mPagerRefreshView.
     * onLoadMore does not set it, so it loads whatever page the view already holds.
     */
    @Override
    public void onRefresh(int current) {
        mPagerRefreshView.setCurrentPos(current);
        refreshOrders();
    }

    @Override
    public void onLoadMore(int current) {
        refreshOrders();
    }

    @Override
    public void initViews(View contentView) {
        // Arguments must come from newInstance; without them getArguments returns null and this
        // line throws.
        orderState = getArguments().getString("date");

        orderAdapter = new OrderManagerAdapter(R.layout.item_order_manager, null);
        mPagerRefreshView.init(getActivity(),orderAdapter,1,"暂无订单", R.mipmap.pic_zwnr,this);
        // A row tap and the adapter's own listener both open the detail screen, with the order id
        // under the extra "date".
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderDetailBean bean = (OrderDetailBean) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("date", bean.getOrderId());
            startActivity(intent);
        });

        orderAdapter.setListener(orderId -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("date", orderId);
            startActivity(intent);
        });

        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderDetailBean bean = (OrderDetailBean) adapter.getData().get(position);

            int index = view.getId();
            // The tv_cancel button prints rather than cancels. It returns early if Bluetooth is
            // missing or off, prints the bean if a printer connection was reported, and otherwise
            // starts a scan, in which case this tap prints nothing.
            if(index == R.id.tv_cancel){
                android.bluetooth.BluetoothAdapter bluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    ToastUtils2.show("您的手机无法支持蓝牙");
                    return;
                }
                if (!bluetoothAdapter.isEnabled()) {
                    ToastUtils2.show("请打开并连接蓝牙小票机");
                    return;
                }

                // printerConnected is set only by the callbacks in connectDevice.
                if(printerConnected) {
                    OrderPrinter.printOrder(getActivity(), printerBinder, bean, false, null);
                }else {
                    startBluetoothScan();
                }
            }else if(index == R.id.tv_submit){
                // State 2 moves to "3" after confirmation, with an empty rider. For state 3 the
                // riders are fetched first, and the change to "4" happens in showRiderDialog once
                // a rider is chosen. Any other state ignores the button.
                if(bean.getOrderState() == 2){
                    DialogUtils.showOkCancelDialog(getActivity(), "接单", "是否确认接单", "接单", "取消",  new DialogUtils.OkCancelListener() {
                        @Override
                        public void onOk() {
                            presenter.changeOrderState(getActivity(),bean.getOrderSn(),"3","");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else if(bean.getOrderState() == 3){
                    DialogUtils.showOkCancelDialog(getActivity(), "订单送达", "是否确认订单已送达", "确认", "取消",  new DialogUtils.OkCancelListener() {
                        @Override
                        public void onOk() {
                            presenter.loadRiders(getActivity(),bean.getOrderSn());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
        // printerBinder stays null until onServiceConnected runs. A scan started before that
        // throws a NullPointerException, which the catch in startBluetoothScan swallows.
        bindPrinterService();
    }

    private void refreshOrders() {
        presenter.loadOrdersByState(getActivity(), orderState,mPagerRefreshView.getCurrentPos());
    }

    @Override
    public void lazyLoad() {
        refreshOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(countdownRunnable);
        // Unbinds the service bound in initViews. The countdown is stopped too, so it can no
        // longer reach the adapter or presenter once the view is gone.
        getActivity().unbindService(serviceConnection);
    }

    /**
     * Stores the state under the key "date", which initViews reads back.
     */
    public static OrderManagerFragment newInstance(String orderState) {
        OrderManagerFragment fragment = new OrderManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", orderState);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current page on every resume, in addition to the first load from lazyLoad.
        presenter.loadOrdersByState(getActivity(), orderState,mPagerRefreshView.getCurrentPos());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_manager;
    }

    /**
     * Puts the new orders at the top of the list, then resets and starts the countdown so the
     * newest first row's detail loads about 8 seconds later. data.getList() must not be null, or
     * addAll throws.
     */
    public void prependOrders(PagerBean<OrderDetailBean> data) {
        countdown = 8;
        handler.post(countdownRunnable);
        orderAdapter.getData().addAll(0, data.getList());
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike prependOrders, this posts the countdown without resetting it. If an earlier run has
     * already reached 0, the detail load happens right away.
     */
    public void onOrdersRefreshed(PagerBean<OrderDetailBean> data) {
        mLoadingLayout.showContent();
        handler.post(countdownRunnable);
        mPagerRefreshView.setData(data.getList(),data.getPages());

    }

    public void refreshOrdersList() {
        onRefresh(1);
    }

    /**
     * Choosing a rider sends state "4" with that rider's id, for the order number captured in this
     * call.
     */
    public void showRiderDialog(List<RiderBean> data, String orderSn) {
        ChooseMenuDialog dialog = new ChooseMenuDialog(getActivity(), data, "", "选择骑手", false, false);
        dialog.setItemListener(bean -> {
            RiderBean riderBean = (RiderBean) bean;
            presenter.changeOrderState(getActivity(),orderSn,"4",riderBean.getRiderId());

        });
        dialog.showDialog();
    }

    //蓝牙
    private BluetoothConnection printerBinder;
    /**
     * Holds one map per found device, keyed by deviceName, deviceAddress, deviceType,
     * deviceBondState and printerState. The same list backs deviceAdapter, so changes appear after
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> deviceList = new ArrayList<>();
    private AlertDialog deviceDialog;
    private BluetoothAdapter deviceAdapter;
    /**
     * Set only from the callbacks in connectDevice and read by the print button.
     */
    private boolean printerConnected;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast throws ClassCastException if the service's binder is not a
            // BluetoothConnection. onServiceDisconnected leaves printerBinder unchanged.
            printerBinder = (BluetoothConnection) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void startBluetoothScan() {
        try {
            printerBinder.startScan(new ScanListener() {
                @Override
                public void onDeviceFound(BluetoothDevice bluetoothDevice) {
                    // Devices already listed are matched by address, so repeated callbacks for one
                    // device add only one row. A device with an empty name returns early and does
                    // not refresh the dialog.
                    boolean isExist = false;
                    for (Map<String, Object> device : deviceList) {
                        if (device.get("deviceAddress").equals(bluetoothDevice.getAddress())) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        Map<String, Object> map = new HashMap<>();
                        if (TextUtils.isEmpty(bluetoothDevice.getName())) {
                            return;
                        }
                        map.put("deviceName", bluetoothDevice.getName());
                        map.put("deviceAddress", bluetoothDevice.getAddress());
                        map.put("deviceType", OrderPrinter.getBluetoothTypeName(bluetoothDevice.getType()));
                        map.put("deviceBondState", OrderPrinter.getBondStateName(bluetoothDevice.getBondState()));
                        map.put("printerState", "未连接");
                        deviceList.add(map);
                    }
                    // The first device found creates the dialog. Later ones show it again if it
                    // was dismissed and refresh the shared list.
                    if (deviceList.size() > 0) {
                        if(deviceDialog == null){
                            showDeviceDialog();
                        }else{
                            Log.e("扫描更新", "扫描更新");
                            if (!deviceDialog.isShowing()) {
                                deviceDialog.show();
                            }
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

    //展示连接设备
    public void showDeviceDialog() {
        deviceDialog = new AlertDialog.Builder(hostActivity, R.style.MyDialog).create();
        deviceDialog.show();
        View view = View.inflate(hostActivity, R.layout.activity_bluetooth, null);
        deviceDialog.getWindow().setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps deviceList itself, so rows added by later scan callbacks appear after
        // notifyDataSetChanged.
        deviceAdapter = new BluetoothAdapter(R.layout.item_paired_device, deviceList);
        recyclerView.setAdapter(deviceAdapter);
        // The picker closes as soon as a connection is requested; the loading dialog from
        // connectDevice covers the wait.
        deviceAdapter.setOnItemClickListener((adapter, view12, position) -> {
            connectDevice(position);
            deviceDialog.dismiss();

        });
    }

    private void connectDevice(int position) {
        Dialog loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        // The callbacks capture position so they can update that row's printerState.
        String deviceAddress = deviceList.get(position).get("deviceAddress").toString();
        printerBinder.connect(deviceAddress, new ConnectionCallback() {
            @Override
            public void onConnectStart() {

            }

            @Override
            public void onReadError(BluetoothSocket socket) {
                // printerState becomes "连接状态" followed by true or false. A read error marks the
                // printer as disconnected, so the next print tap scans again.
                deviceList.get(position).put("printerState", "连接状态" + false);
                printerConnected = false;
            }

            @Override
            public void onDataReceived(BluetoothSocket socket, String data) {

            }

            @Override
            public void onConnectResult(boolean isConnected) {
                deviceList.get(position).put("printerState", "连接状态" + isConnected);
                printerConnected = isConnected;
                // The loading dialog is dismissed here after any connect result, whether it
                // succeeded or not.
                if (isConnected) {
                    ToastUtils2.show("蓝牙已连接");
                }
                loadingDialog.dismiss();
            }
        });
    }

    private void bindPrinterService() {
        Intent printIntent = new Intent(getActivity(), PrinterService.class);
        // BIND_AUTO_CREATE creates PrinterService if it is not running and keeps it alive while
        // the binding lasts.
        getActivity().bindService(printIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
