/*
 * Double consumer whose f discards each value it receives.
 */
package java9.util.stream;

import java9.util.function.DoubleConsumer;

public final class b implements DoubleConsumer
{
    @Override
    public final void f(final double n) {
    }
}
