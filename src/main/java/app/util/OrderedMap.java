/*
 * A HashMap that also keeps its values in a list, in insertion order or with a value placed at the
 * front on request. put, remove and clear update both the map and the list, so the list follows
 * the map's values.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class OrderedMap<K, V> extends HashMap<K, V> {

    private List<V> mOrderedValues = new LinkedList<>();

    @Override
    public void clear() {
        mOrderedValues.clear();
        super.clear();
    }

    public List<V> getOrderedValues() {
        return new ArrayList<>(mOrderedValues);
    }

    public V put(K key, V value, boolean atFront) {
        // The key's old value and any value equal to the new one are taken out first, each by its
        // first equal match. That way a re-put value is not listed twice.
        mOrderedValues.remove(get(key));
        mOrderedValues.remove(value);

        if (atFront)
            mOrderedValues.add(0, value);
        else
            mOrderedValues.add(value);

        return super.put(key, value);
    }

    @Override
    public V remove(Object key) {
        V removed = super.remove(key);
        // A missing key returns null, and removing null from the list changes nothing unless a
        // null value was stored.
        mOrderedValues.remove(removed);
        return removed;
    }

    // 获取去除value之后的列表值
    public List<V> getOrderedValues(V remove) {
        // Works on a copy, so the stored order is untouched; only the first equal value is left
        // out.
        List<V> list = new LinkedList<V>(mOrderedValues);
        list.remove(remove);
        return list;
    }

    @Override
    public V put(K key, V value) {
        return put(key, value, false);
    }

}
