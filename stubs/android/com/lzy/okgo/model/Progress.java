// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): transfer progress of one request.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize = -1;
    public float fraction;

    /**
     * OkGo's Progress has no such constructor; here fraction is set once, 0 when the total is
     * unknown.
     */
    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }

    @Override
    public String toString() {
        return "Progress{currentSize=" + currentSize + ", totalSize=" + totalSize + ", fraction=" + fraction + "}";
    }
}
