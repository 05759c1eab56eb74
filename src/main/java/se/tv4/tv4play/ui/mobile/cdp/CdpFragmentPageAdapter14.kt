/*
 * Returns the result of b() on userStore.value.user, typed as Any?.
 */
package se.tv4.tv4play.ui.mobile.cdp

private class CdpFragmentPageAdapter14(private val receiver: CdpFragment): () -> Any? {
    override fun invoke(): Any? {
        return receiver.userStore.value.user.b()
    }
}
