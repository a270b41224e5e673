/*
 * Callback that receives current, total, speed and elapsed values as longs.
 */
package player.callback;

public interface DownloadProgressListener {
    void onDownloadProgress(long current, long total, long speed, long elapsed);
}
