/*
 * Screen for writing a notice: the user enters a title and content, picks regions in an address
 * picker that show up as removable tags, and submits. The first tap on the add icon asks the
 * presenter to load regions when the cached list is empty. showAddressDialog stores a supplied
 * list and opens the picker, so later taps reuse that list. Submitting checks both texts and
 * passes them to presenter.saveNotice; onSaveSuccess shows a toast and closes the screen. initData
 * must run before any click or callback, because it binds the views and creates the dialog and tag
 * adapter that those paths use.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.presenter2.AddNoticePresenter;
import com.ixronix.MerchantEdition.widget.AddressPickerDialog;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddNoticeActivity extends BasePActivity<AddNoticeActivity, AddNoticePresenter> {

  @BindView(R.id.tag_flow) public TagFlowLayout mTagFlowLayout;
  @BindView(R.id.et_content) public EditText etContent;
  @BindView(R.id.et_title) public EditText etTitle;

  private TagAdapter<AddressEntity> tagAdapter;

  /**
   * Region cache for the picker; when it is empty, a tap on the add icon calls
   * presenter.loadRegions instead of opening the dialog.
   */
  private List<AddressEntity> addressList = new ArrayList<>();
  /**
   * The list behind tagAdapter, which receives it in its constructor, so adding or removing here
   * and then calling notifyDataChanged redraws the flow layout.
   */
  private List<AddressEntity> tagList = new ArrayList<>();
  private AddressPickerDialog addressDialog;

  @Override
  public AddNoticePresenter createPresenter() {
    return new AddNoticePresenter();
  }
  /**
   * Removes the tapped tag by its position and redraws; returning true marks the click as handled.
   * Example: with tags [A, B, C], a tap at position 1 leaves [A, C].
   */
  private boolean onTagClick(View view, int position, FlowLayout parent) {

    tagList.remove(position);
    tagAdapter.notifyDataChanged();
    return true;
  }

  /**
   * 提交
   */
  private void submit(){
    // Both inputs are trimmed first, so text made only of spaces counts as empty and blocks
    // submission.
    String title = etTitle.getText().toString().trim();
    String content = etContent.getText().toString().trim();
    if(TextUtils.isEmpty(title)){
      ToastUtils.showShort("请输入公告标题");
      return;
    }
    if(TextUtils.isEmpty(content)){
      ToastUtils.showShort("请输入公告内容");
      return;
    }
    // Content is passed before title, matching saveNotice's parameter order.
    presenter.saveNotice(this,content,title);
  }



  @OnClick({R.id.iv_add,R.id.tv_submit})
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.iv_add:
        // Hides the soft keyboard from the title field before the picker opens.
        KeyboardUtils.hideSoftInput(etTitle);
        if(addressList.size() ==0){
          presenter.loadRegions(this);
        }else {
          addressDialog.initData(addressList);
          addressDialog.show();
        }
        break;
      case R.id.tv_submit:
        submit();
        break;
    }
  }

  public void onSaveSuccess(){
    ToastUtils.showShort("公告保存成功");
    finish();
  }
  public void showAddressDialog(List<AddressEntity> data){
    // Replaces the cache, so later taps on the add icon open the dialog directly without
    // reloading.
    addressList = data;
    addressDialog.initData(addressList);
    addressDialog.show();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_add_notice;
  }

  @Override
  public void initEvents() {

  }

  @Override
  public void initData() {
    // Binding has to come before the flow-layout setup below, which uses mTagFlowLayout.
    ButterKnife.bind(this);
    initTitleBar("发布公告");

    addressDialog = new AddressPickerDialog(this, R.style.Dialog);
    addressDialog.setAreaPickerViewCallback(new AddressPickerDialog.AreaPickerViewCallback() {
      @Override
      public void addressCallBack(AddressEntity... addressEntities) {
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0;i<addressEntities.length;i++){
          stringBuffer.append(addressEntities[i].getName());
          if(i == addressEntities.length-1){
            if(tagList.contains(addressEntities[i])){
              return;
            }
            tagList.add(addressEntities[i]);
          }
          tagAdapter.notifyDataChanged();
        }
      }

      @Override
      public void callback(int... positions) {

      }
    });


    tagAdapter = new TagAdapter<AddressEntity>(tagList) {
      @Override
      public View getView(FlowLayout parent, int position, AddressEntity s) {
        // Inflated with mTagFlowLayout as the parent but not attached (false); the view is
        // returned for the flow layout to place.
        TextView tv = (TextView) getLayoutInflater().inflate(
              R.layout.item_tag_search, mTagFlowLayout, false);
        tv.setText(s.getName());
        return tv;
      }
    };
    mTagFlowLayout.setAdapter(tagAdapter);
    mTagFlowLayout.setOnTagClickListener((view, position, parent) -> onTagClick(view, position, parent));

  }



}
