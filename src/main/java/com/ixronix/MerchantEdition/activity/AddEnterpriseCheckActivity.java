/*
 * Builds a new inspection from three choices: a check form picked from a list the presenter loads,
 * and inspectors and shops picked in SelectUserActivity and shown as wrapped tags. ll_check asks
 * the presenter for forms, and showFormDialog displays them. The two pickers return their lists
 * through onActivityResult, which replaces the stored list and refreshes its adapter. Submitting
 * checks that all three are chosen, then sends comma-joined ids and the task id to the presenter;
 * onSubmitSuccess shows a toast and closes the screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.TagFlowerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.EnterpriseFormsBean;
import com.ixronix.MerchantEdition.entry.SelectBean;

import app.helper.ToastUtils2;
import app.presenter2.AddEnterpriseCheckPresenter;
import app.ui.dialog.ChooseMenuDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddEnterpriseCheckActivity extends BasePActivity<AddEnterpriseCheckActivity,AddEnterpriseCheckPresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.recycler_shop)
    public RecyclerView recyclerShop;
    /**
     * These are the current selections. Each list is handed to its adapter at start and replaced
     * as a whole when a picker returns.
     */
    private List<SelectBean> checkUsers = new ArrayList<>();
    private List<SelectBean> shops = new ArrayList<>();
    @BindView(R.id.tv_forms)
    public TextView tvForms;
    /**
     * Id of the chosen check form. It stays null until a form is picked, and submit treats that as
     * nothing chosen.
     */
    private String taskId;
    @Override
    public void initEvents() {

    }

    /**
     * The dialog delivers the item as a plain Object, so it is cast back to the form bean type the
     * dialog was filled with.
     */
    private void onFormSelected(Object obj) {
        EnterpriseFormsBean bean =  (EnterpriseFormsBean) obj;
        taskId = bean.getTaskId();
        tvForms.setText(bean.getTaskName());
    }

    private void submit() {
        if (TextUtils.isEmpty(taskId)){
            ToastUtils2.showToastMessage("请选择检查表");
            return;
        }

        if (shops.size()==0){
            ToastUtils2.showToastMessage("请选择商家/档口");
            return;
        }

        if (checkUsers.size()==0){
            ToastUtils2.showToastMessage("检查人员");
            return;
        }

        // Each id is written with a leading comma and substring(1) drops the first one, e.g. user
        // ids 3 and 8 give ",3,8" and then "3,8". The size checks above ensure the string is not
        // empty here.
        StringBuffer checkUserSB = new StringBuffer();
        StringBuffer shopSB = new StringBuffer();
        for (int i = 0; i < checkUsers.size(); i++) {
            checkUserSB.append(",");
            checkUserSB.append(checkUsers.get(i).getUserId());
        }
        for (int i = 0; i < shops.size(); i++) {
            shopSB.append(",");
            shopSB.append(shops.get(i).getOrgId());
        }
        presenter.createCheckExecute(this,checkUserSB.substring(1),shopSB.substring(1),taskId);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("新增检查");
        initFlexRecycler(mRecyclerView, checkUsers);
        initFlexRecycler(recyclerShop, shops);
    }

    public void onSubmitSuccess() {
        ToastUtils2.showToastMessage("添加检查成功");
        finish();
    }

    public void showFormDialog(List<EnterpriseFormsBean> list) {
        // An empty list stops here with a toast instead of opening an empty dialog.
        if (list.size()==0){
            ToastUtils2.showToastMessage("暂无可选检查表");
            return;
        }
        ChooseMenuDialog chooseMenuDialog = new ChooseMenuDialog(this, list, taskId, "选择检查表", false, false);
        chooseMenuDialog.setItemListener(o -> onFormSelected(o));
        chooseMenuDialog.showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data==null){
            return;
        }
        // The branch is chosen by resultCode, not requestCode: 10 replaces the inspectors, 11
        // replaces the shops, and any other code leaves both unchanged.
        if (resultCode==10){
            checkUsers = (List<SelectBean>) data.getSerializableExtra("date");
            ((TagFlowerAdapter)mRecyclerView.getAdapter()).setNewData(checkUsers);
        }else if (resultCode ==11){
            shops = (List<SelectBean>) data.getSerializableExtra("date");
            ((TagFlowerAdapter)recyclerShop.getAdapter()).setNewData(shops);
        }
    }

    @OnClick({R.id.ll_check, R.id.ll_check_user, R.id.ll_shop, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check:
                presenter.loadCheckTasks(this);
                break;
            case R.id.tv_check:
                submit();
                break;
            case R.id.ll_check_user:
                Intent intent = new Intent(this, SelectUserActivity.class);
                // The current selection goes out under the same "date" key that onActivityResult
                // reads the result from. The shop picker differs only by the extra "type" flag set
                // to true and request code 1.
                intent.putExtra("date", (Serializable) checkUsers);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_shop:
                Intent intent2 = new Intent(this, SelectUserActivity.class);
                intent2.putExtra("date", (Serializable) shops);
                intent2.putExtra("type", true);
                startActivityForResult(intent2, 1);
                break;
        }
    }

    @Override
    public AddEnterpriseCheckPresenter createPresenter() {
        return new AddEnterpriseCheckPresenter();
    }


    /**
     * Lays tags out in rows that wrap onto new lines, backed by a TagFlowerAdapter over the given
     * list.
     */
    public void initFlexRecycler(RecyclerView recyclerView, List<SelectBean> list) {
        recyclerView.setHasFixedSize(true);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        TagFlowerAdapter adapter = new TagFlowerAdapter(R.layout.item_tag_flower, list, false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_enterprise_check;
    }

}
