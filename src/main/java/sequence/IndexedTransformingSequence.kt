/*
 * Lazy sequence that passes each element together with its zero-based position to the transformer.
 * The suppression lets it call the standard library's internal throwIndexOverflow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sequence

/**
 * 带下标的变换操作
 *
 * @param T 传入泛型
 * @param R 转换的泛型
 * @param sequence 基础Sequence [Sequence]
 * @param transformer 带下标的转换方法
 */
internal class IndexedTransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (Int, T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = IndexedIterator()

    private inner class IndexedIterator : Iterator<R> {
        var index = 0

        val iterator = sequence.iterator(  )

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): R {
            // Post-increment: the first next() passes 0, the second 1. After Int.MAX_VALUE
            // elements the counter wraps negative, so the call throws instead of passing a
            // negative index.
            val current = index
            index = current + 1
            // 下标溢出为负数时抛出异常
            if (current < 0) kotlin.collections.throwIndexOverflow()
            return transformer(current, iterator.next())
        }
    }
}
