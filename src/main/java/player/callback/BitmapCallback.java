/*
 * Single-method callback that receives a Bitmap through onBitmap.
 */
package player.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
