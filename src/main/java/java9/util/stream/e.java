/*
 * Consumer that passes an element on to b only when putIfAbsent on the wrapped spliterator's a.b
 * returns null for that element's key.
 */
package java9.util.stream;

import java9.util.function.Consumer;

public final class e implements Consumer
{
    public final StreamSpliterators.DistinctSpliterator a;
    public final Consumer b;
    
    public e(final StreamSpliterators.DistinctSpliterator a, final Consumer b) {
        this.a = a;
        this.b = b;
    }
    
    @Override
    public final void accept(final Object o) {
        final StreamSpliterators.DistinctSpliterator a = this.a;
        Object d;
        // A null element is looked up under DistinctSpliterator.d instead, while b still receives
        // the original null.
        if (o == null) {
            d = StreamSpliterators.DistinctSpliterator.d;
        }
        else {
            d = o;
        }
        if (a.b.putIfAbsent(d, Boolean.TRUE) == null) {
            this.b.accept(o);
        }
    }
}
