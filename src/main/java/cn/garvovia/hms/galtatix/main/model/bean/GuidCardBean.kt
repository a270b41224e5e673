/*
 * Holds the data for one guide card: an image resource, its text, and a last-page marker, typed as
 * "guide_card".
 */
package cn.garvovia.hms.galtatix.main.model.bean

import app.card3.CardBean

class GuidCardBean(
    var imageId: Int,
    var content: String,
    var isLastPosition: Boolean,
) : CardBean(CARD_NAME) {
    companion object {
        const val CARD_NAME = "guide_card"
    }
}
