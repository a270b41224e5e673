package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardItemList

/**
 * 可选任务列表，每项为选择任务卡片
 */
class SelectTaskListBean : CardItemList<SelectTaskCardBean>()
