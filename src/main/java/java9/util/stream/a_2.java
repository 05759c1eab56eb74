/*
 * Supplier, IntFunction and Consumer in one class: the int a picks what get and apply build, and
 * accept ignores its argument.
 */
package java9.util.stream;

import java9.util.function.Consumer;
import java9.util.function.IntFunction;
import java9.util.function.Supplier;

public final class a_2 implements Supplier, IntFunction, Consumer {
    public final int a;

    public a_2(final int a) {
        this.a = a;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                // An a of 0, 1 and 2 gives the reference, int and long find sinks, and any other
                // value gives the double sink.
                return new FindOps.FindSink.OfRef<>();
            case 1:
                return new FindOps.FindSink.OfInt();
            case 2:
                return new FindOps.FindSink.OfLong();
            default:
                return new FindOps.FindSink.OfDouble();
        }
    }

    @Override
    public final void accept(final Object o) {
    }

    @Override
    public final Object apply(final int n) {
        switch (this.a) {
            case 4: {
                // the read of WhileOps.a makes sure WhileOps is initialized
                int ignored = WhileOps.a;
                // The array length is n: an a of 4 gives Integer[n], 5 gives Long[n] and any other
                // value gives Double[n].
                return new Integer[n];
            }
            case 5: {
                int ignored = WhileOps.a;
                return new Long[n];
            }
            default: {
                int ignored = WhileOps.a;
                return new Double[n];
            }
        }
    }
}
