/*
 * Closed set of two singleton media kinds: image and video.
 */
package cn.garvovia.hms.galtatix.api.model.info

sealed class MediaType{
    object MediaImage: MediaType()

    object MediaVideo: MediaType()

}
