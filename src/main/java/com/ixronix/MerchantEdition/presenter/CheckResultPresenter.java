/*
 * Binds CheckResultActivity to BasePresenter and adds no requests of its own.
 */
package com.ixronix.MerchantEdition.presenter;

import com.ixronix.MerchantEdition.activity.CheckResultActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;

public class CheckResultPresenter extends BasePresenter<CheckResultActivity> {
}
