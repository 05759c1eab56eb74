/*
 * Long consumer whose h discards each value it receives.
 */
package java9.util.stream;

import java9.util.function.LongConsumer;

public final class d implements LongConsumer
{
    @Override
    public final void h(final long n) {
    }
}
