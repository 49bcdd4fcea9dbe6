package com.ixronix.MerchantEdition.interfaces;

/**
 * OnSimpleListener
 */
public interface OnSimpleListener {

    //开始执行方法
    void doSomething();



}
