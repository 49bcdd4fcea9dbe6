/*
 * Holds one view reference between attachView and detachView; getView, getV and getContext all
 * return that same field, which is null after detaching.
 */
package app.base;

/**
 * MVP的Presenter基类，持有View
 */
public class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public V getV() {
        return view;
    }

    public V getContext() {
        return view;
    }
}
