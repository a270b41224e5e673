package coroutine.intrinsics

/**
 * 协程内建函数的 JVM 基类（对应标准库的 JVM 部分），CoroutineIntrinsics 继承它；本身不加成员。
 */
open class IntrinsicsBase
