// Stand-in for BigImageViewPager (cc.shinichi.library.view.listener.OnOriginProgressListener): download progress of an original image, shown in the progress
// layout the caller chose (the view passed in is that layout).
package cc.shinichi.library.view.listener;

import android.view.View;

public interface OnOriginProgressListener {
    void progress(View parentView, int progress);

    void finish(View parentView);
}
