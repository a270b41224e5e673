package app.numeric

@SinceKotlin("1.5")
@JvmInline
value class UByte @PublishedApi internal constructor(@PublishedApi internal val data: Byte) : Comparable<UByte> {
    /**
     * MAX_VALUE is 255.toByte(), which stores the all-ones byte -1. It reads back as 255 only
     * through the masked conversions, and comparing data directly would rank it below MIN_VALUE.
     * SIZE_BITS and SIZE_BYTES describe the stored Byte.
     */
    companion object {
        /**
         * A constant holding the minimum value an instance of UByte can have.
         */
        val MIN_VALUE: UByte = UByte(0)

        /**
         * A constant holding the maximum value an instance of UByte can have.
         */
        val MAX_VALUE: UByte = UByte(255.toByte())

        /**
         * The number of bytes used to represent an instance of UByte in a binary form.
         */
        const val SIZE_BYTES: Int = 1

        /**
         * The number of bits used to represent an instance of UByte in a binary form.
         */
        const val SIZE_BITS: Int = 8
    }

    /** Compares this value with the specified value for order. Returns zero if this value is equal to the specified other value, a negative number if it's less than other, or a positive number if it's greater than other. */
    public override operator fun compareTo(other: UByte): Int = this.toInt().compareTo(other.toInt())
    /** Compares this value with the specified value for order. */
    public inline operator fun compareTo(other: kotlin.UShort): Int = this.toInt().compareTo(other.toInt())
    /** Compares this value with the specified value for order. */
    public inline operator fun compareTo(other: kotlin.UInt): Int = this.toUInt().compareTo(other)
    /** Compares this value with the specified value for order. */
    public inline operator fun compareTo(other: kotlin.ULong): Int = this.toULong().compareTo(other)
    /** Adds the other value to this value. */
    public inline operator fun plus(other: UByte): kotlin.UInt = this.toUInt().plus(other.toUInt())
    /** Adds the other value to this value. */
    public inline operator fun plus(other: kotlin.UShort): kotlin.UInt = this.toUInt().plus(other.toUInt())
    /** Adds the other value to this value. */
    public inline operator fun plus(other: kotlin.UInt): kotlin.UInt = this.toUInt().plus(other)
    /** Adds the other value to this value. */
    public inline operator fun plus(other: kotlin.ULong): kotlin.ULong = this.toULong().plus(other)
    /** Subtracts the other value from this value. */
    public inline operator fun minus(other: UByte): kotlin.UInt = this.toUInt().minus(other.toUInt())
    /** Subtracts the other value from this value. */
    public inline operator fun minus(other: kotlin.UShort): kotlin.UInt = this.toUInt().minus(other.toUInt())
    /** Subtracts the other value from this value. */
    public inline operator fun minus(other: kotlin.UInt): kotlin.UInt = this.toUInt().minus(other)
    /** Subtracts the other value from this value. */
    public inline operator fun minus(other: kotlin.ULong): kotlin.ULong = this.toULong().minus(other)
    /** Multiplies this value by the other value. */
    public inline operator fun times(other: UByte): kotlin.UInt = this.toUInt().times(other.toUInt())
    /** Multiplies this value by the other value. */
    public inline operator fun times(other: kotlin.UShort): kotlin.UInt = this.toUInt().times(other.toUInt())
    /** Multiplies this value by the other value. */
    public inline operator fun times(other: kotlin.UInt): kotlin.UInt = this.toUInt().times(other)
    /** Multiplies this value by the other value. */
    public inline operator fun times(other: kotlin.ULong): kotlin.ULong = this.toULong().times(other)
    /**
     * Divides this value by the other value.
     */
    public inline operator fun div(other: UByte): kotlin.UInt = this.toUInt().div(other.toUInt())
    /**
     * Divides this value by the other value.
     */
    public inline operator fun div(other: kotlin.UShort): kotlin.UInt = this.toUInt().div(other.toUInt())
    /**
     * Divides this value by the other value.
     */
    public inline operator fun div(other: kotlin.UInt): kotlin.UInt = this.toUInt().div(other)
    /**
     * Divides this value by the other value.
     */
    public inline operator fun div(other: kotlin.ULong): kotlin.ULong = this.toULong().div(other)
    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    public inline operator fun rem(other: UByte): kotlin.UInt = this.toUInt().rem(other.toUInt())
    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    public inline operator fun rem(other: kotlin.UShort): kotlin.UInt = this.toUInt().rem(other.toUInt())
    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    public inline operator fun rem(other: kotlin.UInt): kotlin.UInt = this.toUInt().rem(other)
    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    public inline operator fun rem(other: kotlin.ULong): kotlin.ULong = this.toULong().rem(other)
    /** Divides this value by the other value, rounding the result down. */
    public inline fun floorDiv(other: UByte): kotlin.UInt = this.toUInt().floorDiv(other.toUInt())
    /** Divides this value by the other value, rounding the result down. */
    public inline fun floorDiv(other: kotlin.UShort): kotlin.UInt = this.toUInt().floorDiv(other.toUInt())
    /** Divides this value by the other value, rounding the result down. */
    public inline fun floorDiv(other: kotlin.UInt): kotlin.UInt = this.toUInt().floorDiv(other)
    /** Divides this value by the other value, rounding the result down. */
    public inline fun floorDiv(other: kotlin.ULong): kotlin.ULong = this.toULong().floorDiv(other)
    /** Calculates the remainder of flooring division of this value by the other value. */
    public inline fun mod(other: UByte): UByte = UByte(this.toUInt().mod(other.toUInt()).toByte())
    /** Calculates the remainder of flooring division of this value by the other value. */
    public inline fun mod(other: kotlin.UShort): kotlin.UShort = this.toUInt().mod(other.toUInt()).toUShort()
    /** Calculates the remainder of flooring division of this value by the other value. */
    public inline fun mod(other: kotlin.UInt): kotlin.UInt = this.toUInt().mod(other)
    /** Calculates the remainder of flooring division of this value by the other value. */
    public inline fun mod(other: kotlin.ULong): kotlin.ULong = this.toULong().mod(other)
    /**
     * Increments this value.
     */
    public inline operator fun inc(): UByte = UByte(data.inc())
    /**
     * Decrements this value.
     */
    public inline operator fun dec(): UByte = UByte(data.dec())
    /** Creates a range from this value to the specified [other] value. */
    public inline operator fun rangeTo(other: UByte): kotlin.ranges.UIntRange = kotlin.ranges.UIntRange(this.toUInt(), other.toUInt())
    /** Creates a range from this value up to but excluding the specified [other] value. */
    @SinceKotlin("1.7")
    @ExperimentalStdlibApi
    public inline operator fun rangeUntil(other: UByte): kotlin.ranges.UIntRange = this.toUInt() until other.toUInt()
    /** Performs a bitwise AND operation between the two values. */
    public inline infix fun and(other: UByte): UByte = UByte((this.data.toInt() and other.data.toInt()).toByte())
    /** Performs a bitwise OR operation between the two values. */
    public inline infix fun or(other: UByte): UByte = UByte((this.data.toInt() or other.data.toInt()).toByte())
    /** Performs a bitwise XOR operation between the two values. */
    public inline infix fun xor(other: UByte): UByte = UByte((this.data.toInt() xor other.data.toInt()).toByte())
    /** Inverts the bits in this value. */
    public inline fun inv(): UByte = UByte(this.data.toInt().inv().toByte())
    /**
     * Converts this [UByte] value to [Byte].
     *
     * If this value is less than or equals to [Byte.MAX_VALUE], the resulting `Byte` value represents
     * the same numerical value as this `UByte`.
     *
     * The resulting `Byte` value is represented by the same bits as this `UByte` value.
     */
    public inline fun toByte(): Byte = data
    /**
     * Converts this [UByte] value to [Short].
     *
     * The resulting `Short` value represents the same numerical value as this `UByte`.
     *
     * The least significant 8 bits of the resulting `Short` value are the same as the bits of this `UByte` value,
     * whereas the most significant 8 bits are filled with zeros.
     */
    public inline fun toShort(): Short = (data.toInt() and 0xFF).toShort()
    /**
     * Converts this [UByte] value to [Int].
     *
     * The resulting `Int` value represents the same numerical value as this `UByte`.
     *
     * The least significant 8 bits of the resulting `Int` value are the same as the bits of this `UByte` value,
     * whereas the most significant 24 bits are zero.
     */
    public inline fun toInt(): Int = data.toInt() and 0xFF
    /**
     * Converts this [UByte] value to [Long].
     *
     * The resulting `Long` value represents the same numerical value as this `UByte`.
     *
     * The least significant 8 bits of the resulting `Long` value are the same as the bits of this `UByte` value,
     * whereas the most significant 56 bits are zero.
     */
    public inline fun toLong(): Long = data.toLong() and 0xFF
    /** Returns this value. */
    public inline fun toUByte(): UByte = this
    /**
     * Converts this [UByte] value to [UShort].
     *
     * The resulting `UShort` value represents the same numerical value as this `UByte`.
     *
     * The least significant 8 bits of the resulting `UShort` value are the same as the bits of this `UByte` value,
     * whereas the most significant 8 bits are filled with zeros.
     */
    public inline fun toUShort(): kotlin.UShort = this.toShort().toUShort()
    /**
     * Converts this [UByte] value to [UInt].
     *
     * The resulting `UInt` value represents the same numerical value as this `UByte`.
     *
     * The least significant 8 bits of the resulting `UInt` value are the same as the bits of this `UByte` value,
     * whereas the most significant 24 bits are zero.
     */
    public inline fun toUInt(): kotlin.UInt = this.toInt().toUInt()
    /**
     * Converts this [UByte] value to [ULong].
     *
     * The resulting `ULong` value represents the same numerical value as this `UByte`.
     *
     * The least significant 8 bits of the resulting `ULong` value are the same as the bits of this `UByte` value,
     * whereas the most significant 56 bits are zero.
     */
    public inline fun toULong(): kotlin.ULong = this.toLong().toULong()
    /**
     * Converts this [UByte] value to [Float].
     */
    public inline fun toFloat(): Float = this.toInt().toFloat()
    /**
     * Converts this [UByte] value to [Double].
     */
    public inline fun toDouble(): Double = this.toInt().toDouble()
    /**
     * Returns a string representation of this unsigned byte value.
     */
    public override fun toString(): String = this.toLong().toString()
}
