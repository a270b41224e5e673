package cn.garvovia.hms.galtatix.personal.page.personal

import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel

/**
 * 个人中心页的视图模型：页面数据都取自当前用户，没有单独的请求
 */
class PersonalViewModel : BaseViewModel()
