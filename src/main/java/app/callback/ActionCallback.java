/*
 * Declares one no-argument hook that implementers run when an action happens.
 */
package app.callback;

public interface ActionCallback {
    void onAction();
}
