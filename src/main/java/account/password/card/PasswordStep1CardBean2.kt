/*
 * Binds the phone-and-code step of password recovery. Both fields are filled from a
 * PasswordStep1CardBean, and every edit is written back into that bean, so the page reads the bean
 * rather than the views.
 */
package account.password.card

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.card3.CardBean
import cn.garvovia.hms.galtatix.account.bean.card.PasswordStep1CardBean
import cn.garvovia.hms.galtatix.account.view.CodeTextView
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.user.databinding.AccountCardPasswordStep1Binding

/**
 * 找回密码第一步：输入手机号和验证码，输入内容写回 [PasswordStep1CardBean]
 */
class PasswordStep1CardBean2(context: Context) : AbsCard<AccountCardPasswordStep1Binding>(context) {

    private var cardBean: PasswordStep1CardBean? = null

    override fun initView(parent: ViewGroup) {
        cardBinding.phoneEdit.doAfterTextChanged { cardBean?.phone = it?.toString() ?: "" }
        cardBinding.codeEdit.doAfterTextChanged { cardBean?.code = it?.toString() ?: "" }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is PasswordStep1CardBean) return
        // This assignment comes before setText because setText fires the text listeners, and those
        // must write into this bean rather than one bound earlier. A bean of another type is
        // ignored, and the old bean is kept.
        this.cardBean = cardBean
        cardBinding.phoneEdit.setText(cardBean.phone)
        cardBinding.codeEdit.setText(cardBean.code)
        // 找回密码的验证码场景
        cardBinding.codeView.bindPhoneView(cardBinding.phoneEdit, CodeTextView.SCENE_TYPE_4, scope)
    }
}
