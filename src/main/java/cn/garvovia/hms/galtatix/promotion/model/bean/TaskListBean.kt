package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardItemList

/**
 * 任务列表（分页），每项为任务卡片
 */
class TaskListBean : CardItemList<TaskCardBean>()
