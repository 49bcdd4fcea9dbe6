/*
 * Shows a GIF over a transparent status bar, then after about four seconds opens LoginActivity and
 * closes itself. A runnable on the main-thread handler counts down once per second. onDestroy
 * removes it, so a closed splash does not launch the login screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;

import app.base.BasePresenter;
import app.qrcode.StatusBarUtil;
import app.helper.ImageLoader2;

public class SplashActivity extends BasePActivity {
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    private Handler handler = new Handler();
    /**
     * The first run happens at once, and each later run comes 1000 ms apart, taking the count from
     * 4 through 3, 2 and 1 to 0. The login screen therefore opens about 4000 ms after initData.
     */
    private int countdown = 4;
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown == 0) {
                // 计时结束，跳转到下一个界面
                handler.removeCallbacks(countdownRunnable);
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            } else {
                countdown--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick, so leaving early does not start the login screen afterwards.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void initData() {
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        ImageLoader2.loadGif(this, R.mipmap.splash_gif, ivImage);
        // Posted without delay, so the first tick runs on the next pass of the main looper.
        handler.post(countdownRunnable);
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
        return R.layout.activity_splash;
    }
}
