/*
 * Applies one of six two-argument operations, chosen by a selector fixed at construction: metrics
 * reporter helpers or java.time conversions. Arguments arrive untyped and are cast per case, so
 * arguments of the wrong type throw ClassCastException. A selector outside 0 to 4 takes the
 * default branch.
 */
package app.time;

import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;

import io.getunleash.metrics.EvaluationCount;
import io.getunleash.metrics.HttpMetricsReporter;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.Temporal;
import java.util.function.BiFunction;

/**
 * Two-argument function whose behaviour is picked by {@link #selector}.
 */
public final class TemporalBiFunction implements BiFunction {
    public final int selector;

    public TemporalBiFunction(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object first, Object second) {
        switch (this.selector) {
            case 0: return HttpMetricsReporter.a((Integer) first, (Integer) second);
            case 1: return HttpMetricsReporter.b((EvaluationCount) first, (EvaluationCount) second);
            // Takes seconds plus a nano adjustment and normalises them, so (5L, 1500000000) gives
            // 6.5 seconds.
            case 2: return Duration.ofSeconds(((Long) first).longValue(), ((Integer) second).intValue());
            case 3: return InstantDeserializer.g((Temporal) first, (ZoneId) second);
            // Keeps the same instant but shifts the local fields, so 12:00 UTC becomes 14:00 in a
            // +02:00 zone.
            case 4: return ((ZonedDateTime) first).withZoneSameInstant((ZoneId) second);
            default: return InstantDeserializer.b((OffsetDateTime) first, (ZoneId) second);
        }
    }
}
