/*
 * Listener for player events: preparation, completion, buffering percentage, seeking, error and
 * info codes, size changes, pause and resume.
 */
package player.callback;

public interface PlayerListener {

    void onPrepared();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onAutoCompletion();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
