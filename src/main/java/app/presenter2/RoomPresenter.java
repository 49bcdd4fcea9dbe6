package app.presenter2;

import com.ixronix.MerchantEdition.activity.RoomActivity;

import app.merchant.core.base.BasePresenter;

public class RoomPresenter extends BasePresenter<RoomActivity> {
}
