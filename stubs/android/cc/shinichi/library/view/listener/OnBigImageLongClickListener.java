// Stand-in for BigImageViewPager (cc.shinichi.library.view.listener.OnBigImageLongClickListener): a long press on a previewed image; true consumes it.
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageLongClickListener {
    boolean onLongClick(Activity activity, View view, int position);
}
