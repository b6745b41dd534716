/*
 * Callback set reporting completion, errors, progress, size changes, and enabled-state changes
 * with a time value.
 */
package unnamed;

public interface ProgressListener {
    void onComplete();

    void onError(Exception e);

    void onFailure(String message, Exception e);

    void onProgress(int i);

    void onSizeChanged(int width, int height);

    void onStateChanged(boolean enabled, long time);
}
