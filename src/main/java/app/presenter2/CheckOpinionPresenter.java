/*
 * Binds a presenter to CheckOpinionActivity without adding any requests of its own.
 */
package app.presenter2;

import app.base.BasePresenter;

import com.ixronix.MerchantEdition.activity.CheckOpinionActivity;

public class CheckOpinionPresenter extends BasePresenter<CheckOpinionActivity> {
}
