/*
 * Callback that receives a new state as an int.
 */
package player.callback;

public interface StateListener {
    void onStateChanged(int state);
}
