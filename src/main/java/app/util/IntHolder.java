/*
 * Mutable holder for one int, starting at zero, shared by reference.
 */
package app.util;

public class IntHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
