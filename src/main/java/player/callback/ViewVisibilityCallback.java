/*
 * Callback that receives a View and whether it is visible.
 */
package player.callback;

import android.view.View;

public interface ViewVisibilityCallback {
    void onViewVisibility(View view, boolean visible);
}
