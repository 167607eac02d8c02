// Stands in for compose's EmojiCompatStatus pieces (ImmutableBool, the init callback) under R8 names.
package F0

/** ImmutableBool: a State<Boolean> fixed at [a]. */
class k_2(@JvmField val a: Boolean) : F.b1_2

/** EmojiCompat.InitCallback: [a] (onInitialized) sets the state true; [b] (onFailed) leaves it false. */
class g_2(@JvmField val state: F.e0_2<Boolean>, owner: Any?) {
    fun a() = state.setValue(true)

    fun b(error: Throwable?) {}
}
