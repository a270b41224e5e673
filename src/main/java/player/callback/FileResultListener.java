/*
 * Callback that reports a success flag together with a File.
 */
package player.callback;

import java.io.File;

public interface FileResultListener {
    void result(boolean success, File file);
}
