/*
 * Groups the child record cards held in cardListBean and treats them as one required card.
 * initContent clears the pass flag on itself and on every child. obtainAnswerItem gathers each
 * child's answer into answers before building its own item. Whether the card is filled or being
 * edited is worked out from the children, not stored.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import toast.ToastUtil
import app.card3.CardData

class RecordFirstCardBean : BaseRecordCardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "promotion_record_first_card"
    }

    val cardListBean = CardData()

    override fun initContent() {
        super.initContent()
        pass = false
        for(bean in getChildCardBean()){
            bean.pass = false
        }
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        // 遇到未填写的子卡片时清空答案并停止收集
        run {
            getChildCardBean().forEach{
                val answer = it.obtainAnswerItem()
                if (it.isFillData()){
                    answers.add(answer)
                } else {
                    answers.clear()
                    ToastUtil.e("${it.title}不能为空")
                    // return@run leaves only the run block, so super.obtainAnswerItem is still
                    // called, now with the emptied answers list.
                    return@run
                }
            }
        }
        return super.obtainAnswerItem()
    }

    override var isEditContent: Boolean
        get() = cardListBean.children.any { it is BaseRecordCardBean && it.isEditContent }
        set(value) {}

    override fun isFillData(): Boolean {
        // Every child must be a filled TopicBean: a child of any other type counts as unfilled,
        // and an empty child list yields true.
        val isFill = cardListBean.children.all{ (it as? TopicBean)?.isFillData() == true }
        return isFill
    }


    override fun isRequire(): Boolean {
        return true
    }

    fun getChildCardBean(): List<BaseRecordCardBean>{
        return cardListBean.children as List<BaseRecordCardBean>
    }
}
