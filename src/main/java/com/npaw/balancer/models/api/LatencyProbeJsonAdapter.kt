/*
 * Converts LatencyProbe to and from JSON with Moshi, using the Kotlin property names as keys.
 * Reading records in a bitmask which of the three keys were seen. If all three were present, the
 * constructor is called directly; otherwise a defaults constructor, found by reflection, fills the
 * absent ones from the data class defaults. Explicit nulls are rejected. Writing always emits all
 * three values.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LatencyProbeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LatencyProbe>() {
  private val options: JsonReader.Options = JsonReader.Options.of("callTimeoutMilliseconds",
      "timeBetweenCallsMilliseconds", "timeBetweenBurstsMilliseconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "callTimeoutMilliseconds")

  /**
   * Holds the defaults constructor after its first lookup, so later partial reads skip the
   * reflective search.
   */
  @Volatile
  private var constructorRef: Constructor<LatencyProbe>? = null

  public override fun fromJson(reader: JsonReader): LatencyProbe {
    // The 0L starting values are placeholders: for any key that stays absent, its mask bit tells
    // the defaults constructor to ignore the value passed and use the declared default.
    var callTimeoutMilliseconds: Long? = 0L
    var timeBetweenCallsMilliseconds: Long? = 0L
    var timeBetweenBurstsMilliseconds: Long? = 0L
    // -1 has every bit set, meaning every parameter still wants its default; reading a key clears
    // its own bit (0, 1 or 2).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          callTimeoutMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callTimeoutMilliseconds",
              "callTimeoutMilliseconds", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timeBetweenCallsMilliseconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeBetweenCallsMilliseconds", "timeBetweenCallsMilliseconds",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timeBetweenBurstsMilliseconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeBetweenBurstsMilliseconds", "timeBetweenBurstsMilliseconds",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were seen. For
    // example, JSON with only callTimeoutMilliseconds leaves 0xfffffffe, so the else branch builds
    // a probe with that timeout, 1000 between calls and 5000 between bursts.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LatencyProbe(
          callTimeoutMilliseconds = callTimeoutMilliseconds as Long,
          timeBetweenCallsMilliseconds = timeBetweenCallsMilliseconds as Long,
          timeBetweenBurstsMilliseconds = timeBetweenBurstsMilliseconds as Long
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LatencyProbe> = this.constructorRef ?:
          LatencyProbe::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the shape of the synthetic constructor: the three longs, then the
      // mask, then null for the marker parameter.
      localConstructor.newInstance(
          callTimeoutMilliseconds,
          timeBetweenCallsMilliseconds,
          timeBetweenBurstsMilliseconds,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: LatencyProbe?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callTimeoutMilliseconds")
    longAdapter.toJson(writer, value.callTimeoutMilliseconds)
    writer.name("timeBetweenCallsMilliseconds")
    longAdapter.toJson(writer, value.timeBetweenCallsMilliseconds)
    writer.name("timeBetweenBurstsMilliseconds")
    longAdapter.toJson(writer, value.timeBetweenBurstsMilliseconds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LatencyProbe").append(')') }
}
