package cn.garvovia.hms.galtatix.promotion.feature.visit

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitResultBinding

/**
 * Writes a result string into the result text view of the bound row.
 */
class ResultTextBinder(
    private val binding: PromotionRvItemVisitResultBinding,
) : (String) -> Unit {
    override fun invoke(result: String) {
        binding.promotionTvResult.text = result
    }
}
