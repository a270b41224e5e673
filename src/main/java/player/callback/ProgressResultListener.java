/*
 * Callback pairing integer progress and total with a final success flag and File.
 */
package player.callback;

import java.io.File;

public interface ProgressResultListener {
    void onProgress(int progress, int total);

    void result(boolean success, File file);
}
