/*
 * Empty subclass of PictureSelectorStyle that adds no settings of its own.
 */
package app.mediaselect

import com.luck.picture.lib.style.PictureSelectorStyle

class MediaSelectStyle : PictureSelectorStyle()
