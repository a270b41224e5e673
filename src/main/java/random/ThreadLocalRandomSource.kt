/*
 * Adapts ThreadLocalRandom to Kotlin's Random through the internal AbstractPlatformRandom base,
 * which the file-level suppression makes reachable. Each call fetches the calling thread's
 * generator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * 基于 [ThreadLocalRandom] 的随机数生成器
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
    /**
     * This is read on every access, so it never holds a generator belonging to another thread.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
