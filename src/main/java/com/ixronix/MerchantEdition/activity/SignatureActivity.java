/*
 * Lets the user draw a signature on a hand-writing view, clear it, or leave. On save, it writes
 * the drawing as a JPEG named sign.jpg in the external storage root and returns that File under
 * the extra "date" with result code 6. If the write fails, it shows a short toast and keeps the
 * screen open.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.widget.HandWriteView;

import app.base.BasePresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SignatureActivity extends BasePActivity {

    @BindView(R.id.hand_write)
    public HandWriteView mHandWriteView;

    @OnClick({R.id.tv_clear, R.id.tv_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                mHandWriteView.clear();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 asks for the least JPEG loss, and the bitmap is read from the view's
                // public field.
                mHandWriteView.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] result = baos.toByteArray();
                if (result != null) {
                    try {
                        // The same fixed name is used on every save, so a later save overwrites
                        // the earlier signature file.
                        File file = new File(Environment.getExternalStorageDirectory(), "sign.jpg");
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(result);
                        Intent intent = new Intent();
                        intent.putExtra("date", file);
                        // Returns code 6 instead of RESULT_OK, the same code SelfWaitItemActivity
                        // uses for its result.
                        setResult(6, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }
}
