package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardItemList

/**
 * 服务记录列表（分页），每项为服务记录卡片
 */
class ServeListBean : CardItemList<ServeCardBean>()
