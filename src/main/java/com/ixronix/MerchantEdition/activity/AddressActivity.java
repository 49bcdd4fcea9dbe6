/*
 * Map screen for picking an address. It geocodes the place text passed in the "date" extra, moves
 * the map there, and lists points of interest in a paged view. Whenever the camera settles, the
 * single marker is redrawn at the new centre and a nearby search restarts at page 0; typing in the
 * search box runs a keyword search in the city instead. Both searches report to onPoiSearched,
 * which fills the list and preselects the first result of page 0. The shared fields query, center,
 * city and selectedPoi carry state between these callbacks, and confirming returns selectedPoi to
 * the caller.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MapItemAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.base.BasePresenter;

import java.util.ArrayList;

public class AddressActivity extends BasePActivity
        implements PagerRefreshView.PagerRefreshListener, LocationSource
        , AMapLocationListener, AMap.OnCameraChangeListener
        , PoiSearch.OnPoiSearchListener,AMap.OnMarkerClickListener {

    @BindView(R.id.map_view)
    public MapView mMapView;
    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    private AMapLocationClient locationClient;
    private OnLocationChangedListener locationListener;
    private MapItemAdapter adapter;
    private AMap aMap;
    /**
     * The point nearby searches are centred on; geocoding, camera stops, location fixes and item
     * taps all replace it.
     */
    private LatLng center;
    private String city;
    /**
     * nearbySearch runs the centre-based search and poiSearch runs the keyword search; onLoadMore
     * picks one by whether query holds a non-empty keyword.
     */
    private PoiSearch nearbySearch, poiSearch;
    private PoiSearch.Query query;
    private PoiItem selectedPoi;

    /**
     * Builds a new query with no keyword, 20 items per page, limited to a 5000 m circle around
     * center, then starts it asynchronously. Because it replaces the shared query, later load-more
     * calls continue this nearby search. center must already be set.
     */
    private void searchPois(int pageNum) {

        aMap.setOnMapClickListener(null);
        query = new PoiSearch.Query("", "", city);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查询页码
        LatLonPoint centerPoint = new LatLonPoint(center.latitude, center.longitude);
        nearbySearch = new PoiSearch(AddressActivity.this, query);
        nearbySearch.setOnPoiSearchListener(this);
        nearbySearch.setBound(new PoiSearch.SearchBound(centerPoint, 5000, true));// 设置搜索区域为以中心点为圆心，其周围5000米范围
        nearbySearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onRefresh(int pos) {
        // A refresh always restarts the nearby search at page 0, even after a keyword search.
        searchPois(0);
    }

    @Override
    public void onLoadMore(int pos) {
        // Example: after typing a keyword, onLoadMore(2) reuses the keyword query at page 2; after
        // a camera move the query has an empty keyword, so searchPois(2) builds a new nearby
        // query.
        if (query != null && poiSearch != null && query.getQueryString() != null
                && query.getQueryString().length() > 0) {
            query.setPageNum(pos);
            poiSearch.setQuery(query);
            poiSearch.searchPOIAsyn();
        } else {
            searchPois(pos);
        }
    }

    /**
     * 通过地址描述获取地址位置
     */
    private void geocodeAddress(String addressName) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only code 1000 is handled; other codes do nothing. On success the first geocode
                // result becomes center and the camera jumps there at zoom 16.
                if (rCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        // 获取经纬度
                        double latitude = address.getLatLonPoint().getLatitude();// 纬度
                        double longitude = address.getLatLonPoint().getLongitude();//经度
                        center = new LatLng(latitude, longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 16f));
                    } else {
                        ToastUtils.showShort("地址名称出错");
                    }
                }
            }
        });
        // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(addressName.trim(), "29");
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步查询

    }

    private void initMap() {
        // The null check makes the listener and gesture settings apply only once, to the first map
        // obtained.
        if (aMap == null) {
            aMap = mMapView.getMap();
            //设置地图将要移动的监听
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }

    }

    /**
     * 确认
     */
    private void onConfirm(View view) {
        // selectedPoi is assigned only by item taps and by page-0 search results, so confirming
        // before either has happened just shows a toast.
        if(selectedPoi == null){
            ToastUtils.showShort("请选择详细地址");
            return;
        }
        Intent intent = new Intent();
        // The PoiItem is returned under the key "date" with result code 2, and the caller has to
        // read both.
        intent.putExtra("date", selectedPoi);
        setResult(2, intent);
        finish();

    }

    private void onReset(View view) {
        // Reset geocodes city again; a location fix may already have replaced city with a province
        // name.
        geocodeAddress(city);
    }

    /**
     * Adds a flat, draggable marker with the icon_dw image; the callers clear the map first, so
     * only one marker stays visible.
     */
    public void addCenterMarker(LatLng position){
        //绘画中心点的marker
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.title("");
        options.draggable(true);
        BitmapDescriptor markerimg = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.icon_dw));// 设置图标
        options.icon(markerimg);
        options.setFlat(true);
        aMap.addMarker(options);

    }

    @Override
    public void initData() {
        initTitleBar("定位地址");
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before initMap calls getMap;
        // onResume, onPause and onDestroy below forward the rest of the lifecycle.
        mMapView.onCreate(getSavedBundle());
        initMap();
        // city must not be null, because geocodeAddress calls trim on it.
        city = getIntent().getStringExtra("date");
        geocodeAddress(city);

        setTitleRightText("确定", view -> onConfirm(view));
        adapter = new MapItemAdapter(R.layout.item_map_detail, null);

        mPagerRefreshView.setCurrentPos(0);
        mPagerRefreshView.init(this, adapter, 1, "暂无可选地点", R.mipmap.pic_zwnr, this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text starts a search, so clearing the box leaves the last results
                // on screen. Each change resets to page 0 and replaces query and poiSearch, so
                // load-more follows the latest keyword.
                if (s.length() > 0) {
                    mPagerRefreshView.setCurrentPos(0);
                    query = new PoiSearch.Query(s.toString(), "", city);
                    query.setPageSize(20);// 设置每页最多返回多少条poiitem
                    query.setPageNum(0);// 设置查询页码
                    poiSearch = new PoiSearch(AddressActivity.this, query);
                    poiSearch.setOnPoiSearchListener(AddressActivity.this);
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap selects the item without moving the camera: it clears every overlay, draws
                // the marker at the item's point and highlights the row.
                selectedPoi = (PoiItem) adapter.getData().get(position);

                center = new LatLng(selectedPoi.getLatLonPoint().getLatitude(),selectedPoi.getLatLonPoint().getLongitude());
                AddressActivity.this.adapter.setSelectedPosition(position);
                aMap.clear();
                addCenterMarker(center);

            }
        });

        findViewById(R.id.iv_reset).setOnClickListener(view -> onReset(view));



    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // When the camera settles, the page is reset to 0 before it is read, so the nearby search
        // always starts from the first page.
        center = cameraPosition.target;

        aMap.clear();

        addCenterMarker(center);

        mPagerRefreshView.setCurrentPos(0);
        searchPois(mPagerRefreshView.getCurrentPos());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {


        // Keeps the map's listener so onLocationChanged can forward each fix to it.
        locationListener = listener;
        locationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // locationClient is set to null after it is stopped, so a second deactivate skips the
        // null-checked block.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        mMapView.onDestroy();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            // Error code 0 is success. A fix is forwarded to the map's location dot, becomes
            // center at zoom 14, replaces city with the province, and starts a nearby search at
            // the current page.
            if (amapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                center =  new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 14));
                city  = amapLocation.getProvince();

                searchPois(mPagerRefreshView.getCurrentPos());

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onPoiSearched(PoiResult results, int rCode) {
        // A code other than 1000, or a null result, marks the load as failed.
        if (rCode != 1000 || results == null) {
            mPagerRefreshView.loadFailed();
            return;
        }
        // Page 0 replaces the list instead of appending to it, and its first result becomes the
        // default selection, so confirm works without a tap.
        if (mPagerRefreshView.getCurrentPos() == 0){
            adapter.getData().clear();
        }
        ArrayList<PoiItem> list = results.getPois();
        if (mPagerRefreshView.getCurrentPos() == 0  && list.size() >0){
            selectedPoi = list.get(0);
        }
        mPagerRefreshView.setData(list, 30);

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
