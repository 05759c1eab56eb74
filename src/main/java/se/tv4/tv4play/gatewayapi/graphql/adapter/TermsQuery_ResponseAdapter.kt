/*
 * Converts the JSON response of TermsQuery to and from its Kotlin model. Data holds a required
 * list of Term objects. Each Term keeps its __typename and hands the whole object to the Terms
 * fragment adapter. Because Term rewinds the reader to read its object a second time, Data reads
 * each element through the buffering obj(true) wrapper.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.TermsQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.TermsImpl_ResponseAdapter

/**
 * @see [TermsQuery]
 */
@StabilityInferred(parameters = 0)
object TermsQuery_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  object Data :
    Adapter<TermsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TermsQuery.Data {
      var terms: List<TermsQuery.Term>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers each term so Term.fromJson can rewind; the terms list is required
          // and fails at terms!! when its key is absent.
          0 -> terms = Term.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TermsQuery.Data(
        terms = terms!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TermsQuery.Data) {
      writer.name("terms")
      Term.obj(true).list().toJson(writer, adapters, value.terms)
    }

    @JvmField
    val responseNames: List<String> = listOf("terms")
  }

  @StabilityInferred(parameters = 0)
  object Term :
    Adapter<TermsQuery.Term> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TermsQuery.Term {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again from its start for the fragment
      reader.rewind()
      val terms = TermsImpl_ResponseAdapter.Terms.fromJson(reader, customScalarAdapters)
      // __typename is required, so a term object without it throws a NullPointerException after
      // the fragment has been read.
      return TermsQuery.Term(__typename!!, terms)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TermsQuery.Term) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, mirroring
      // the single object that was read twice.
      TermsImpl_ResponseAdapter.Terms.toJson(writer, adapters, value.terms)
    }

    @JvmField
    val responseNames: List<String> = listOf("__typename")
  }
}
