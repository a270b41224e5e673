/*
 * Extension functions that parse the receiver String as a BigDecimal and divide, multiply, add or
 * subtract a second operand given as a String or a BigDecimal; each String variant only parses its
 * argument and delegates to the matching BigDecimal variant, and every result has trailing zeros
 * stripped, so 100 comes back as 1E+2.
 */
package app.util2

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/*
    BigDecimal 处理精度问题 扩展函数
    String 类型直接处理 数值精度问题

    divideString
    multiplyString
    addString
    subtractString
 */
fun String.divideString(str: String, scale: Int = 0, roundMode: RoundingMode = RoundingMode.UP): BigDecimal {
    return this.divide2(BigDecimal(str), scale, roundMode)
}

fun String.divide2(bd: BigDecimal, scale: Int = 0, roundMode: RoundingMode = RoundingMode.UP): BigDecimal {
    // Rounds to scale decimal places with roundMode: "1" divided by "3" gives 1 at the default
    // scale 0 with UP, 0.34 at scale 2, and a zero divisor throws ArithmeticException.
    return BigDecimal(this).divide(bd, scale, roundMode).stripTrailingZeros()
}

fun String.multiplyString(str: String, mathContext: MathContext? = null): BigDecimal {
    return this.multiply2(BigDecimal(str), mathContext)
}

fun String.multiply2(bd: BigDecimal, mathContext: MathContext? = null): BigDecimal {
    // A null mathContext skips this branch and the product below is exact.
    val r = mathContext?.let { BigDecimal(this).multiply(bd, it).stripTrailingZeros() }
    return r ?: BigDecimal(this).multiply(bd).stripTrailingZeros()
}

fun String.addString(str: String): BigDecimal {
    return this.add2(BigDecimal(str))
}

fun String.add2(bd: BigDecimal): BigDecimal {
    return BigDecimal(this).add(bd).stripTrailingZeros()
}

fun String.subtractString(str: String, mathContext: MathContext? = null): BigDecimal {
    return this.subtract2(BigDecimal(str), mathContext)
}

fun String.subtract2(bd: BigDecimal, mathContext: MathContext? = null): BigDecimal {
    val r = mathContext?.let { BigDecimal(this).subtract(bd, it).stripTrailingZeros() }
    return r ?: BigDecimal(this).subtract(bd).stripTrailingZeros()
}
