/*
 * Lazy sequence that applies the transformer to each element as it is pulled. Its flatMap fuses
 * mapping and flattening by using the standard library's internal FlatteningSequence, which the
 * suppressed visibility checks make reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sequence

import kotlin.sequences.FlatteningSequence as FlatMappingSequence

/**
 * 变换操作
 *
 * @param T 传入泛型
 * @param R 转换的泛型
 * @param sequence 基础Sequence [kotlin.sequences.Sequence]
 * @param transformer 变换方法
 */
internal class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = TransformingIterator()

    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
        // Passes the source sequence and transformer straight through, so each source element is
        // transformed once and its inner iterator drained before the next one is pulled.
        return FlatMappingSequence(sequence, transformer, iterator)
    }

    private inner class TransformingIterator : Iterator<R> {
        val iterator = sequence.iterator()


        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): R {
            return transformer(iterator.next())
        }
    }
}
