/*
 * Converts AuthInfo to and from JSON with Moshi, mapping snake_case keys such as
 * authenticate_probes onto the Kotlin properties. Reading walks the object once, sends each key by
 * its position in options to a delegate adapter, and keeps values in locals until the object ends.
 * Both booleans are required: an explicit null or a missing key raises an error, while the five
 * nullable fields stay null when absent. Unknown keys are skipped. Writing emits all seven keys in
 * a fixed order through the same delegates.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthInfo>() {
  /**
   * The order of keys here fixes the indexes 0 to 6 that selectName returns and fromJson switches
   * on, so adding or reordering keys means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled",
      "authenticate_probes", "signed_url_info", "error_info", "generator", "url", "auth_action_info")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val nullableSignedUrlInfoAdapter: JsonAdapter<SignedUrlInfo?> =
      moshi.adapter(SignedUrlInfo::class.java, emptySet(), "signedUrlInfo")

  private val nullableSignedUrlErrorInfoAdapter: JsonAdapter<SignedUrlErrorInfo?> =
      moshi.adapter(SignedUrlErrorInfo::class.java, emptySet(), "errorInfo")

  /**
   * One String adapter is shared by generator, url and auth_action_info.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "generator")

  public override fun fromJson(reader: JsonReader): AuthInfo {
    var enabled: Boolean? = null
    var authenticateProbes: Boolean? = null
    var signedUrlInfo: SignedUrlInfo? = null
    var errorInfo: SignedUrlErrorInfo? = null
    var generator: String? = null
    var url: String? = null
    var authActionInfo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws at once rather than leaving enabled unset, so the error comes
          // before the missing-property check below.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
        }
        1 -> {
          authenticateProbes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authenticateProbes",
              "authenticate_probes", reader)
        }
        2 -> signedUrlInfo = nullableSignedUrlInfoAdapter.fromJson(reader)
        3 -> errorInfo = nullableSignedUrlErrorInfoAdapter.fromJson(reader)
        4 -> generator = nullableStringAdapter.fromJson(reader)
        5 -> url = nullableStringAdapter.fromJson(reader)
        6 -> authActionInfo = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A local that is still null after the loop means its key never appeared; only the two
    // booleans turn that into an error.
    return AuthInfo(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        authenticateProbes = authenticateProbes ?: throw Util.missingProperty("authenticateProbes",
            "authenticate_probes", reader),
        signedUrlInfo = signedUrlInfo,
        errorInfo = errorInfo,
        generator = generator,
        url = url,
        authActionInfo = authActionInfo
    )
  }

  /**
   * Null fields still go through their nullable adapters, so whether they appear as null or are
   * dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: AuthInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("authenticate_probes")
    booleanAdapter.toJson(writer, value.authenticateProbes)
    writer.name("signed_url_info")
    nullableSignedUrlInfoAdapter.toJson(writer, value.signedUrlInfo)
    writer.name("error_info")
    nullableSignedUrlErrorInfoAdapter.toJson(writer, value.errorInfo)
    writer.name("generator")
    nullableStringAdapter.toJson(writer, value.generator)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("auth_action_info")
    nullableStringAdapter.toJson(writer, value.authActionInfo)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AuthInfo").append(')') }
}
