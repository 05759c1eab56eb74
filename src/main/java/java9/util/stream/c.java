/*
 * Int consumer whose g discards each value it receives.
 */
package java9.util.stream;

import java9.util.function.IntConsumer;

public final class c implements IntConsumer
{
    @Override
    public final void g(final int n) {
    }
}
