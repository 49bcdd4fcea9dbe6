// Stand-in for BigImageViewPager (cc.shinichi.library.view.listener.OnBigImagePageChangeListener): paging between previewed images.
package cc.shinichi.library.view.listener;

public interface OnBigImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
