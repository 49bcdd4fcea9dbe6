/*
 * StandardGSYVideoPlayer subclass adding only the two constructors, so it can be built in code or
 * inflated from XML and behaves exactly as its base.
 */
package com.ixronix.MerchantEdition.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the live monitoring screen (a StandardGSYVideoPlayer).
 */
public class MyVideoView extends StandardGSYVideoPlayer {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
