/*
 * An empty subclass of CoroutineIntrinsics that declares no members of its own.
 */
package coroutine.intrinsics

class CoroutineIntrinsicsKt : CoroutineIntrinsics() {

}
