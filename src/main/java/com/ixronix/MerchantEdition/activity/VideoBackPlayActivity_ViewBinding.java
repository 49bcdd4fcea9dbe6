/*
 * Binds four views of a VideoBackPlayActivity by resource id into its public fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root it is given. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixronix.MerchantEdition.R;

public class VideoBackPlayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private VideoBackPlayActivity target;

  @UiThread
  public VideoBackPlayActivity_ViewBinding(VideoBackPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoBackPlayActivity_ViewBinding(VideoBackPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mStandardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.sgvp, "field 'mStandardGSYVideoPlayer'", StandardGSYVideoPlayer.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBackPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails the check above.
    this.target = null;

    target.mStandardGSYVideoPlayer = null;
    target.llEmpty = null;
    target.tvMessage = null;
    target.mRecyclerView = null;
  }
}
