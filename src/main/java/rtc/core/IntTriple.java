/*
 * Mutable holder of three ints compared by value: equals and hashCode both use height, depth and
 * width, so equal triples hash alike.
 */
package rtc.core;

import rtc.util.HashUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  整数三元组.
 */
public class IntTriple {

    /**
     * SOURCE retention means the annotation is dropped at compile time, so nothing can read it at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {
    }

    /**
     * 标志一
     */
    public static final int FLAG_ONE = 1 << 0;
    /**
     * 标志二
     */
    public static final int FLAG_TWO = 1 << 1;

    private int height;
    private int width;
    private int depth;

    public IntTriple() {
    }

    /**
     * Argument order is width, depth, height, unlike the field order; swapping two ints still
     * compiles without warning.
     */
    public IntTriple(int width, int depth, int height) {
        this.width = width;
        this.depth = depth;
        this.height = height;
    }

    /**
     * 获取 height
     * @return height
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取 width
     * @return width
     */
    public int getWidth() {
        return width;
    }

    /**
     * 获取 depth
     * @return depth
     */
    public int getDepth() {
        return depth;
    }

    /**
     * 设置 height
     * @param height height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置 width
     * @param width width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * instanceof is false for null, so equals(null) returns false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof IntTriple && height == ((IntTriple) o).getHeight() &&
                depth == ((IntTriple) o).getDepth() && width == ((IntTriple) o).getWidth();
    }

    /**
     * 设置 depth
     * @param depth depth
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Changing any field changes the hash, so don't mutate an instance while it is a key in a
     * hash-based map or set.
     */
    @Override
    public int hashCode() {
        int hash = 23;
        hash = HashUtil.combine(hash, height);
        hash = HashUtil.combine(hash, depth);
        hash = HashUtil.combine(hash, width);

        return hash;
    }
}
