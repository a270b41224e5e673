package cn.garvovia.hms.galtatix.promotion.feature.visit

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitResultBinding

/**
 * 结果文本绑定: writes a result string into the result text view of the bound row.
 */
internal class ResultTextBinder(
    private val binding: PromotionRvItemVisitResultBinding
) : Function1<String, Unit> {

    /**
     * Replaces the current text; an empty result clears it.
     */
    override fun invoke(result: String) {
        binding.promotionTvResult.text = result
    }
}
