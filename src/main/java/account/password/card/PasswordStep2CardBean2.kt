/*
 * Binds the new-password step. Both password fields are filled from a PasswordStep2CardBean, and
 * each edit is copied back into it. Nothing here compares or checks the two values.
 */
package account.password.card

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.card3.CardBean
import cn.garvovia.hms.galtatix.account.bean.card.PasswordStep2CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.user.databinding.AccountCardPasswordStep2Binding

/**
 * 设置新密码：两次输入写回 [PasswordStep2CardBean]，校验由页面提交时完成
 */
class PasswordStep2CardBean2(context: Context) : AbsCard<AccountCardPasswordStep2Binding>(context) {

    private var cardBean: PasswordStep2CardBean? = null

    override fun initView(parent: ViewGroup) {
        cardBinding.etPassword.doAfterTextChanged { cardBean?.password = it?.toString() ?: "" }
        cardBinding.etPasswordAgain.doAfterTextChanged { cardBean?.passwordAgain = it?.toString() ?: "" }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is PasswordStep2CardBean) return
        // This is set first because setText fires the listeners, which must write into the new
        // bean and not into a previously bound one.
        this.cardBean = cardBean
        cardBinding.etPassword.setText(cardBean.password)
        cardBinding.etPasswordAgain.setText(cardBean.passwordAgain)
    }
}
