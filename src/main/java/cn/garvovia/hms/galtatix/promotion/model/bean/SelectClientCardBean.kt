/*
 * Card bean describing one client: a mutable id (0 by default), a mutable name (empty by default)
 * and a read-only, possibly null list of branches.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.model.bean.ClientBranch as ClientBranchEntity

class SelectClientCardBean : CardBean(CARD_NAME) {

    /**
     * 终端id
     */
    var id = 0

    /**
     * 终端名称
     */
    var name = ""

    /**
     * 终端分公司
     */
    val branches: List<ClientBranchEntity>? = null

    companion object {

        const val CARD_NAME = "promotion_select_client_card"
    }
}
