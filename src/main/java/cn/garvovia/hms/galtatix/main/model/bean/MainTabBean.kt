/*
 * Describes one main-screen tab: its label, its icon and its fragment's route.
 */
package cn.garvovia.hms.galtatix.main.model.bean

import android.graphics.drawable.Drawable

class MainTabBean(
    val tabName: String,
    val tabIcon: Drawable,
    val fragmentPath: String
)
