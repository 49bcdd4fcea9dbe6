/*
 * Carries one order's full detail as a Serializable bean: address parts, consignee and phone, fee
 * and price figures, timestamps and status, shop and branch identity, payment and rider data, and
 * a nested list of child entries. Every value is set and read through plain accessors that store
 * and return the field unchanged, with no validation and no derived values. Times are kept as
 * Strings, amounts as doubles, and the count and state code as ints. toString prints every field,
 * including the child list.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Fields left unset keep Java defaults: null for the String and list fields, 0 for orderNum and
 * orderState, and 0.0 for the amounts, so code reading a partly filled detail must handle null
 * text.
 */
public class OrderDetailBean implements Serializable {

    /**
     * 收货地址
     */
    private String address;
    /**
     * 子订单
     */
    private List<ChildListBean> childList;
    /**
     * 市
     */
    private String cityName;
    /**
     * 收货人
     */
    private String consigneeName;
    /**
     * 区
     */
    private String countyName;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 配送费用
     */
    private double deliveryFee;
    /**
     * 详细地址
     */
    private String detailAddress;
    /**
     * 期望时间
     */
    private String expectTime;
    /**
     * 商品优惠价
     */
    private double goodsDiscountPrice;
    /**
     * 商品价格
     */
    private double goodsPrice;
    /**
     * 封面地址
     */
    private String logoPic;
    /**
     * 操作人
     */
    private String operUserId;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 点菜数(总数)
     */
    private int orderNum;
    /**
     * 订单金额
     */
    private double orderPrice;
    /**
     * 订单号
     */
    private String orderSn;
    /**
     * 订单分类
     */
    private String orderSort;
    /**
     * 订单状态
     */
    private int orderState;
    /**
     * 机构id
     */
    private String orgId;
    /**
     * 机构名
     */
    private String orgName;
    /**
     * 分店id
     */
    private String orgWindowId;
    /**
     * 分店名
     */
    private String orgWindowName;
    /**
     * 打包费用
     */
    private double packagingFee;
    /**
     * 支付时间
     */
    private String payTime;
    /**
     * 支付方式
     */
    private String payTypeName;
    /**
     * 骑手电话
     */
    private String riderMobile;
    /**
     * 骑手名字
     */
    private String riderName;
    /**
     * 省
     */
    private String provinceName;
    /**
     * 街道
     */
    private String streetName;
    /**
     * 电话
     */
    private String telNumber;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 下单用户id
     */
    private String userId;
    /**
     * 订单状态
     */
    private String stateName;

    /**
     * Returns the expected time exactly as it was set; no parsing or format check happens here, so
     * its format is whatever the setter received.
     */
    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }
    /**
     * 配送类型
     */
    private String sendTypeName;

    /**
     * Delivery type is kept only as text; this bean has no numeric code field for it.
     */
    public String getSendTypeName() {
        return sendTypeName;
    }

    public void setSendTypeName(String sendTypeName) {
        this.sendTypeName = sendTypeName;
    }

    /**
     * Full address text; the province, city, county, street and detail parts are separate fields
     * and are not combined into it here.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Returns the list object held in the field, not a copy, so adding to or removing from the
     * returned list changes this bean's children; it is null until setChildList runs.
     */
    public List<ChildListBean> getChildList() {
        return childList;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns 0.0 when no fee was set; the bean does not add this fee, packagingFee and goodsPrice
     * into orderPrice, each is stored as given.
     */
    public double getDeliveryFee() {
        return deliveryFee;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public double getGoodsDiscountPrice() {
        return goodsDiscountPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public String getLogoPic() {
        return logoPic;
    }

    /**
     * operUserId is a String here, while OrgPicListBean and ProductBean keep operUserId as an int,
     * so values moved between these beans need conversion.
     */
    public String getOperUserId() {
        return operUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Count as stored; it is not computed from childList, so the two can differ if they are set
     * from different sources.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderSort() {
        return orderSort;
    }

    /**
     * Numeric status code; stateName holds a separate text status, and neither setter updates the
     * other.
     */
    public int getOrderState() {
        return orderState;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * Branch id is a String, like orgId in this bean and unlike the int orgId in OrgPicListBean.
     */
    public String getOrgWindowId() {
        return orgWindowId;
    }

    public String getOrgWindowName() {
        return orgWindowName;
    }

    public double getPackagingFee() {
        return packagingFee;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRiderMobile() {
        return riderMobile;
    }

    public String getRiderName() {
        return riderName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up in this bean. Java serialization of the bean also writes this list, which succeeds
     * only if the list and every element are serializable.
     */
    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setGoodsDiscountPrice(double goodsDiscountPrice) {
        this.goodsDiscountPrice = goodsDiscountPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Order amount stored as given; the bean keeps no rule tying it to goodsPrice,
     * goodsDiscountPrice, deliveryFee or packagingFee.
     */
    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderSort(String orderSort) {
        this.orderSort = orderSort;
    }

    /**
     * Accepts any int; no range of valid state codes is enforced here.
     */
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgWindowId(String orgWindowId) {
        this.orgWindowId = orgWindowId;
    }

    public void setOrgWindowName(String orgWindowName) {
        this.orgWindowName = orgWindowName;
    }

    public void setPackagingFee(double packagingFee) {
        this.packagingFee = packagingFee;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRiderMobile(String riderMobile) {
        this.riderMobile = riderMobile;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     * Builds a one-line dump listing every field. String fields are quoted, so an unset address
     * prints as address='null', and childList is printed through the list's own toString, which in
     * turn calls each child's toString.
     */
    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "address='" + address + '\'' +
                ", cityName='" + cityName + '\'' +
                ", consigneeName='" + consigneeName + '\'' +
                ", countyName='" + countyName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deliveryFee=" + deliveryFee +
                ", detailAddress='" + detailAddress + '\'' +
                ", goodsDiscountPrice=" + goodsDiscountPrice +
                ", goodsPrice=" + goodsPrice +
                ", logoPic='" + logoPic + '\'' +
                ", operUserId='" + operUserId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderNum=" + orderNum +
                ", orderPrice=" + orderPrice +
                ", orderSn='" + orderSn + '\'' +
                ", orderState=" + orderState +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgWindowId='" + orgWindowId + '\'' +
                ", orgWindowName='" + orgWindowName + '\'' +
                ", packagingFee=" + packagingFee +
                ", provinceName='" + provinceName + '\'' +
                ", streetName='" + streetName + '\'' +
                ", telNumber='" + telNumber + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userId='" + userId + '\'' +
                ", stateName='" + stateName + '\'' +
                ", expectTime='" + expectTime + '\'' +
                ", sendTypeName='" + sendTypeName + '\'' +
                ", payTypeName='" + payTypeName + '\'' +
                ", payTime='" + payTime + '\'' +
                ", riderMobile='" + riderMobile + '\'' +
                ", riderName='" + riderName + '\'' +
                ", orderSort='" + orderSort + '\'' +
                ", childList=" + childList +
                '}';
    }
}
