/*
 * Binds the code step of changing a password for a known user. The masked number is only
 * displayed. The code field is written back into the PasswordWPhoneStep1CardBean. The code view is
 * handed the bean's full phone string, not the masked one.
 */
package account.password.card

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.card3.CardBean
import cn.garvovia.hms.galtatix.account.bean.card.PasswordWPhoneStep1CardBean
import cn.garvovia.hms.galtatix.account.view.CodeTextView
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.AccountCardWphonePasswordStep1Binding

/**
 * 修改密码第一步：向当前用户的手机号发送验证码，手机号只显示掩码
 */
class PasswordWPhoneStep1CardBean2(context: Context) : AbsCard<AccountCardWphonePasswordStep1Binding>(context) {

    private var cardBean: PasswordWPhoneStep1CardBean? = null

    override fun initView(parent: ViewGroup) {
        cardBinding.tvHint.text = context.getString(R.string.account_change_password_code_hint)
        cardBinding.etCode.doAfterTextChanged { cardBean?.code = it?.toString() ?: "" }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is PasswordWPhoneStep1CardBean) return
        // This is assigned before setText, because the setText listener copies the text into
        // whatever bean is held at that moment.
        this.cardBean = cardBean
        cardBinding.tvPhone.text = cardBean.encodePhone
        cardBinding.etCode.setText(cardBean.code)
        // 修改密码的验证码场景，号码固定为当前用户的手机号
        cardBinding.tvCode.bindPhoneString(cardBean.phone, CodeTextView.SCENE_TYPE_5, scope)
    }
}
