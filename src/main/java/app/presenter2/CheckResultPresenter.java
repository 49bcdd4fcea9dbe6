/*
 * Presenter bound to CheckResultActivity that adds no requests of its own.
 */
package app.presenter2;

import com.ixronix.MerchantEdition.activity.CheckResultActivity;

import app.base.BasePresenter;

public class CheckResultPresenter extends BasePresenter<CheckResultActivity> {
}
