/*
 * Ties the home message activity to BasePresenter without adding any requests of its own.
 */
package app.presenter2;

import com.ixronix.MerchantEdition.activity.HomeMessageActivity;

import app.base.BasePresenter;

public class HomeMessagePresenter extends BasePresenter<HomeMessageActivity> {
}
