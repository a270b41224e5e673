/*
 * Banner card data: CARD_NAME is passed to CardBean as the card's name, and list holds each
 * banner's file info.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.business.FileInfoBean

/**
 * 首页轮播图卡片的数据
 */
class BannerCardBean : CardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "common_banner_card"
    }

    var list: List<BannerInfo> = emptyList()

    class BannerInfo {
        var advertisement_file_data: FileInfoBean = FileInfoBean()
    }
}
