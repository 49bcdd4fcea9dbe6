/*
 * Declares a presenter for RoomActivity that adds nothing to BasePresenter, so only the base class
 * behaviour applies.
 */
package app.presenter2;

import com.ixronix.MerchantEdition.activity.RoomActivity;

import app.base.BasePresenter;

public class RoomPresenter extends BasePresenter<RoomActivity> {
}
