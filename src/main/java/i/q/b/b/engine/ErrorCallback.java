/*
 * Single-method callback through which engine components hand a non-null ErrorResult to their
 * owner.
 */
package i.q.b.b.engine;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull ErrorResult errorResult);
}
