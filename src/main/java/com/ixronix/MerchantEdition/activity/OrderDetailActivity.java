/*
 * Shows one order's details, lets the merchant move the order through its states, and prints a
 * receipt on a Bluetooth printer. initData binds the views, reads the "date" extra as the order
 * key, binds the printer service and asks the presenter to load the order. showOrderDetail then
 * fills the screen and picks which controls each order state shows. The submit button accepts an
 * order in state 2; in state 3 it fetches riders, and showRiderDialog moves the order to state 4
 * with the chosen rider. Printing uses the current printer connection if there is one; otherwise
 * it scans, lists found devices in a dialog and connects to the one tapped.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.BluetoothAdapter;
import com.ixronix.MerchantEdition.adapter.OrderDetailAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.RiderBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.thomas.printer.PrinterService;

import app.presenter2.OrderDetailPresenter;
import app.helper.OrderPrinter;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;
import app.bluetooth.connection.BluetoothConnection;
import app.bluetooth.task.ScanListener;
import app.bluetooth.callback.ConnectionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed to itself and OrderDetailPresenter so the presenter can call back into this view; the
 * presenter field used below comes from BasePActivity.
 */
public class OrderDetailActivity extends BasePActivity<OrderDetailActivity, OrderDetailPresenter> {
    /**
     * Adapter for the order's item list; it is built with no data and filled by setNewData in
     * showOrderDetail.
     */
    private OrderDetailAdapter orderDetailAdapter;


    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_cancel_title)
    public TextView tvCancelTitle;
    @BindView(R.id.tv_cancel_result)
    public TextView tvCancelResult;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.tv_pack_price)
    public TextView tvPackPrice;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.tv_user)
    public TextView tvUser;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_send_type)
    public TextView tvSendType;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.tv_arrive_time)
    public TextView tvArriveTime;
    @BindView(R.id.tv_driver)
    public TextView tvDriver;
    @BindView(R.id.ll_button)
    public LinearLayout llButton;
    @BindView(R.id.ll_cancel)
    public LinearLayout llCancel;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    /**
     * Last order shown; set by showOrderDetail and read by the click handlers and the rider
     * dialog, so those depend on an order having been loaded.
     */
    private OrderDetailBean orderBean;
    /**
     * Value of the "date" intent extra, passed to loadOrderDetail as the key of the order to load;
     * it is null when the extra is absent.
     */
    private String date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        // Must run first so the @BindView fields are set before the lines below use them.
        ButterKnife.bind(this);
        initTitleBar("订单详情");
        date = getIntent().getStringExtra("date");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows arrive through setNewData in showOrderDetail.
        orderDetailAdapter = new OrderDetailAdapter(R.layout.item_order_detail, null);
        mRecyclerView.setAdapter(orderDetailAdapter);
        // Bound here so the printer connection can exist before the user taps print; onDestroy
        // unbinds it.
        bindPrinterService();
        initEvents();
    }

    @Override
    public void initEvents() {
        // Loads with the same date key each time, which is why refreshOrder just calls this.
        presenter.loadOrderDetail(OrderDetailActivity.this, date);
    }


    /**
     * Stores the order and maps its numeric state to the controls: 1 hides payment info, buttons
     * and rider; 2 shows an accept button alone; 3 shows deliver plus the print button; 4 shows
     * the completed mark and rider; 5 shows the cancel section. Any other value leaves visibility
     * as it was.
     */
    public void showOrderDetail(OrderDetailBean bean) {
        orderBean = bean;
        mLoadingLayout.showContent();
        tvState.setText(orderBean.getStateName());
        if (orderBean.getOrderState() == 1) {
            tvPayType.setVisibility(View.GONE);
            tvPayTime.setVisibility(View.GONE);
            llCancel.setVisibility(View.GONE);
            llButton.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
            tvDriver.setVisibility(View.GONE);
        } else if (orderBean.getOrderState() == 2) {
            //待接单
            llButton.setVisibility(View.VISIBLE);
            llCancel.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
            tvDriver.setVisibility(View.GONE);
            // The label matches onClick for this state, where confirming moves the order to state
            // 3.
            tvSubmit.setText("接单");
            // The print button is tv_cancel, so printing is not offered while the order awaits
            // acceptance.
            tvCancel.setVisibility(View.GONE);
            tvPayType.setVisibility(View.VISIBLE);
            tvPayTime.setVisibility(View.VISIBLE);

        } else if (orderBean.getOrderState() == 3) {
            //待配送
            llButton.setVisibility(View.VISIBLE);
            llCancel.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
            tvDriver.setVisibility(View.GONE);
            // Confirming here only loads riders; the change to state 4 is sent after a rider is
            // picked in showRiderDialog.
            tvSubmit.setText("送达");
            tvCancel.setVisibility(View.VISIBLE);
            tvPayType.setVisibility(View.VISIBLE);
            tvPayTime.setVisibility(View.VISIBLE);

        } else if (orderBean.getOrderState() == 4) {
            //完成
            llButton.setVisibility(View.GONE);
            llCancel.setVisibility(View.GONE);
            tvComplete.setVisibility(View.VISIBLE);
            tvPayType.setVisibility(View.VISIBLE);
            tvPayTime.setVisibility(View.VISIBLE);
            tvDriver.setVisibility(View.VISIBLE);
        } else if (orderBean.getOrderState() == 5) {
            //取消
            llButton.setVisibility(View.GONE);
            llCancel.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.GONE);
            tvPayType.setVisibility(View.GONE);
            tvPayTime.setVisibility(View.GONE);
            tvDriver.setVisibility(View.GONE);

        }
        // The texts below are set in every state, including on hidden views, so a later state only
        // has to change visibility.
        orderDetailAdapter.setNewData(orderBean.getChildList());
        // String concatenation turns a null value into the text "null", so a missing field shows
        // that word after its label.
        tvDriver.setText("配送员：" + orderBean.getRiderName());
        tvPackPrice.setText(AppUtils.formatNumber(orderBean.getPackagingFee()));
        tvSend.setText(AppUtils.formatNumber(orderBean.getDeliveryFee()));
        tvTotalPrice.setText(AppUtils.formatNumber(orderBean.getGoodsDiscountPrice()));
        tvArriveTime.setText("期望时间：" + orderBean.getExpectTime());
        tvUser.setText("收货人：" + orderBean.getConsigneeName() + "     " + orderBean.getTelNumber());
        tvAddress.setText("收货地址：" + orderBean.getAddress());
        tvSendType.setText("配送方式：" + orderBean.getSendTypeName());
        tvOrderNo.setText("订单号：" + orderBean.getOrderSn());
        tvOrderTime.setText("下单时间：" + orderBean.getCreateTime());
        tvPayType.setText("支付方式：" + orderBean.getPayTypeName());
        tvPayTime.setText("支付时间：" + orderBean.getPayTime());
    }


    /**
     * Reloads the order through the presenter with the same key.
     */
    public void refreshOrder() {
        //刷新订单页面
        initEvents();
    }


    /**
     * Lists the shop's riders; picking one sends state "4" with that rider's id for the current
     * order.
     */
    public void showRiderDialog(List<RiderBean> riders) {
        ChooseMenuDialog dialog = new ChooseMenuDialog(this, riders, "", "选择骑手", false, false);
        dialog.setItemListener(item -> {
            // The listener receives a plain item, so the cast relies on every entry being a
            // RiderBean, which holds because only riders are passed in.
            RiderBean bean = (RiderBean) item;
            presenter.changeOrderState(OrderDetailActivity.this, orderBean.getOrderSn(), "4", bean.getRiderId());
        });
        dialog.showDialog();
    }

    //蓝牙小票机 -------------------------------------------------------------------------
    private boolean printerConnected;
    /**
     * Null until onServiceConnected runs; print, scan and connect all go through it.
     */
    private BluetoothConnection printerService;
    private BluetoothAdapter deviceAdapter;
    private AlertDialog bluetoothDialog;
    /**
     * Found printers as maps keyed deviceName, deviceAddress, deviceType, deviceBondState and
     * printerState. The list lives as long as the activity, so devices from earlier scans stay
     * listed and are not added twice.
     */
    private List<Map<String, Object>> devices = new ArrayList<>();


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The service's binder is itself the connection object, so the cast gives direct
            // access to connect, scan and print.
            printerService = (BluetoothConnection) binder;
        }
    };

    private void bindPrinterService() {
        Intent gattServiceIntent = new Intent(this, PrinterService.class);
        // BIND_AUTO_CREATE starts the service if needed and keeps it alive while this activity is
        // bound.
        bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Connects to the tapped device and closes the picker at once; connectDevice's loading dialog
     * covers the wait.
     */
    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, final int position) {
        connectDevice(position);
        bluetoothDialog.dismiss();
    }


    /**
     * Builds the device picker over the shared devices list, so later additions only need
     * notifyDataSetChanged.
     */
    public void showBluetoothDialog() {
        Log.e("创建了", "创建了");
        bluetoothDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // show() comes before setContentView because an AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        bluetoothDialog.show();
        View inflate = View.inflate(this, R.layout.activity_bluetooth, null);
        bluetoothDialog.getWindow().setContentView(inflate);
        // The list inside the dialog layout; this local shadows the activity's order list field,
        // which is not touched here.
        RecyclerView mRecyclerView = inflate.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new BluetoothAdapter(R.layout.item_paired_device, devices);
        mRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> onDeviceItemClick(adapter, view, position));
    }


    /**
     * The position indexes devices, which only grows, so it still points at the same entry when
     * the callback runs after the dialog has closed.
     */
    private void connectDevice(final int position) {
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(this);
        String mac = devices.get(position).get("deviceAddress").toString();
        printerService.connect(mac, new ConnectionCallback() {
            @Override
            public void onConnectResult(boolean isSuccess) {
                // Stores the label followed by the raw boolean, so the entry reads the label plus
                // true or false.
                devices.get(position).put("printerState", "连接状态" + isSuccess);
                printerConnected = isSuccess;
                // A failed connect shows no message; only the loading dialog closes.
                if (isSuccess) {
                    ToastUtils2.show("蓝牙已连接");
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onDataReceived(BluetoothSocket socket, String msg) {

            }

            @Override
            public void onConnectStart() {

            }

            @Override
            public void onReadError(BluetoothSocket socket) {
                // A read error is treated as a lost connection.
                devices.get(position).put("printerState", "连接状态" + false);
                printerConnected = false;

            }
        });
    }


    private void scanDevices() {
        // A dismissed picker is dropped, so the next device found opens a fresh dialog instead of
        // updating a hidden one.
        if (bluetoothDialog != null && !bluetoothDialog.isShowing()) {
            bluetoothDialog = null;
        }
        try {
            printerService.startScan(new ScanListener() {
                @Override
                public void onDeviceFound(BluetoothDevice device) {
                    // Set when the device's address is already in devices, so repeat reports of
                    // the same printer add nothing.
                    Boolean bookPhone = false;
                    for (Map<String, Object> item : devices) {
                        String mac = item.get("deviceAddress").toString();
                        if (mac.equals(device.getAddress())) {
                            bookPhone = true;
                        }
                    }
                    if (!bookPhone) {
                        Map<String, Object> item = new HashMap<>();
                        // Nameless devices are skipped, and this return also skips the dialog
                        // update below for that report.
                        if (TextUtils.isEmpty(device.getName())) {
                            return;
                        }
                        item.put("deviceName", device.getName());
                        item.put("deviceAddress", device.getAddress());
                        item.put("deviceType", OrderPrinter.getBluetoothTypeName(device.getType()));
                        item.put("deviceBondState", OrderPrinter.getBondStateName(device.getBondState()));
                        item.put("printerState", "未连接");
                        devices.add(item);
                    }
                    // The first device found opens the picker; later ones refresh it.
                    if (devices.size() > 0) {
                        if (bluetoothDialog == null) {
                            showBluetoothDialog();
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
            // Failures while starting the scan are only logged; the user sees no message.
            Log.e("失败了", e.getMessage());
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit, R.id.tv_driver})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_cancel is the print button. It needs a Bluetooth adapter that is switched on,
            // then prints if a printer is connected and otherwise scans for one.
            case R.id.tv_cancel:
                //蓝牙小票打印
                android.bluetooth.BluetoothAdapter mBluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null) {
                    ToastUtils2.show("您的手机无法支持蓝牙");
                    return;
                }
                if (!mBluetoothAdapter.isEnabled()) {
                    ToastUtils2.show("请打开并连接蓝牙小票机");
                    return;
                }
                if (printerConnected) {
                    // Prints the current orderBean over the bound connection.
                    OrderPrinter.printOrder(OrderDetailActivity.this, printerService, orderBean, false, null);
                } else {
                    scanDevices();
                }
                break;
            case R.id.tv_submit:
                // Only states 2 and 3 act here; a tap in any other state does nothing.
                if (orderBean.getOrderState() == 2) {
                    DialogUtils.showOkCancelDialog(this, "接单", "是否确认接单", "接单", "取消", new DialogUtils.OkCancelListener() {
                        // Accepting sends state "3" with an empty rider id.
                        @Override
                        public void onOk() {
                            //直接接单
                            presenter.changeOrderState(OrderDetailActivity.this, orderBean.getOrderSn(), "3", "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (orderBean.getOrderState() == 3) {
                    DialogUtils.showOkCancelDialog(this, "订单送达", "是否确认订单已送达", "确认", "取消", new DialogUtils.OkCancelListener() {
                        @Override
                        public void onOk() {
                            // Delivery is not sent yet; the riders fetched here feed
                            // showRiderDialog, which sends state 4 with the chosen rider.
                            presenter.loadShopRiders(OrderDetailActivity.this);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            case R.id.tv_driver:
                //拨打电话
                String telNUm = orderBean.getRiderMobile();
                // Calls the order's rider; an empty or null number stops here with a toast.
                if (TextUtils.isEmpty(telNUm)) {
                    ToastUtils2.show("骑手电话异常");
                    return;
                }
                AppUtils.dialPhone(this, telNUm);
                break;
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the printer service bound in initData.
        unbindService(serviceConnection);
    }
}
