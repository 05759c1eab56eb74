/*
 * Gathers stateless static helpers for GraphQL selection code: building Apollo compiled fields,
 * types and variable arguments, writing a scalar value through an adapter, small arithmetic,
 * StringBuilder concatenation, and resolving a Kotlin class after null checks. No method keeps
 * state between calls. Helpers that take a builder change that builder, so a caller that reuses it
 * afterwards sees the appended text, selections or arguments. The field helpers take selections
 * the caller has already built and return either the built field or a one-element list that can
 * serve as a parent's selection set.
 */
package app.graphql.selection

import android.net.Uri


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import kotlin.jvm.internal.Intrinsics


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import se.tv4.tv4play.gatewayapi.graphql.fragment.Image

import java.util.ArrayList

import kotlin.reflect.KClass

object RuntimeHelpers {
    @JvmStatic
    fun writeIntField(value: Int, adapter: Adapter<Int>, writer: JsonWriter, context: CustomScalarAdapters, name: String) {
        // The adapter serializes the value using the supplied custom scalar adapters, and only
        // then is the name call made on the writer.
        adapter.toJson(writer, context, value)
        writer.name(name)
    }

    @JvmStatic
    fun writeBooleanField(value: Boolean, adapter: Adapter<Boolean>, writer: JsonWriter, context: CustomScalarAdapters, name: String) {
        adapter.toJson(writer, context, value)
        writer.name(name)
    }

    @JvmStatic
    fun mapRange(value: Float, start: Float, scale: Float, offset: Float): Float {
        // Shifts the value by start, scales it, then adds offset; for example value 5, start 2,
        // scale 3 and offset 1 gives (5 - 2) * 3 + 1 = 10.
        return (value - start) * scale + offset
    }

    @JvmStatic
    fun multiplyULong(first: Long, second: Long): Long {
        // Plain signed Long multiplication, so a product beyond the Long range wraps around
        // instead of throwing.
        return first * second
    }

    @JvmStatic
    fun buildScalarField(responseName: String, type: CompiledType): CompiledField {
        // The field has no arguments and no sub-selections, which suits leaf fields.
        return CompiledField.Builder(responseName, type).build()
    }

    @JvmStatic
    fun buildFieldWithSelections(responseName: String, type: CompiledType, selections: List<CompiledSelection>): CompiledField {
        val builder: CompiledField.Builder = CompiledField.Builder(responseName, type)
        // The given selections become this field's sub-selection set.
        builder.selections(selections)
        return builder.build()
    }

    @JvmStatic
    fun buildNonNullListType(type: ObjectType): CompiledNotNullType {
        // Wraps the object type as non-null, puts it in a list, and makes the list non-null, which
        // corresponds to the GraphQL type [Type!]!.
        return type.notNull().list().notNull()
    }

    @JvmStatic
    fun buildField(responseName: String, type: CompiledType): CompiledField {
        // Produces the same kind of bare field as buildScalarField.
        return CompiledField.Builder(responseName, type).build()
    }

    @JvmStatic
    fun fieldWithSelections(field: CompiledField.Builder, selections: List<CompiledSelection>): List<CompiledSelection> {
        // This changes the caller's builder, so reusing it later carries these selections along.
        field.selections(selections)
        return listOf(field.build())
    }

    @JvmStatic
    fun notNullListOf(type: ObjectType): CompiledNotNullType {
        return type.notNull().list().notNull()
    }

    @JvmStatic
    fun buildObjectType(name: String): ObjectType {
        return ObjectType.Builder(name).build()
    }

    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, indexFromEnd: Int): Any? {
        // indexFromEnd counts from 1 at the last element: with size 4 and indexFromEnd 1 the index
        // is 3, while 0 or any value above the size throws IndexOutOfBoundsException.
        return list[list.size - indexFromEnd]
    }

    @JvmStatic
    fun concatIntsAndStrings(startInt: Int, endInt: Int, trackPrefix: String, step: String, trackSuffix: String): String {
        // Produces prefix, start, step, end and suffix in that order; for example "a", 1, "-", 5,
        // "b" gives "a1-5b".
        return StringBuilder(trackPrefix)
            .append(startInt)
            .append(step)
            .append(endInt)
            .append(trackSuffix)
            .toString()
    }

    @JvmStatic
    fun concatIntAndString(value: Int, prefix: String): String {
        return StringBuilder(prefix)
            .append(value)
            .toString()
    }

    @JvmStatic
    fun concatIntAndStrings(value: Int, prefix: String, suffix: String): String {
        return StringBuilder(prefix)
            .append(value)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun concatLongAndString(value: Long, prefix: String): String {
        return StringBuilder(prefix)
            .append(value)
            .toString()
    }

    @JvmStatic
    fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String {
        // The result also contains any text the builder already held, and the builder is left with
        // the appended text.
        return builder
            .append(value)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun concatUriAndString(uri: Uri, prefix: String): String {
        // The Uri is appended through its string form.
        return StringBuilder(prefix)
            .append(uri)
            .toString()
    }

    @JvmStatic
    fun concatThreeStrings(first: String, second: String, third: String): String {
        return StringBuilder(first)
            .append(second)
            .append(third)
            .toString()
    }

    @JvmStatic
    fun appendFloatAndChar(builder: StringBuilder, value: Float, suffix: Char): String {
        // The float is appended in Java's Float string form; for example 1.5f followed by '%'
        // gives "1.5%".
        return builder
            .append(value)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
        return builder
            .append(value)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun appendImageAndString(builder: StringBuilder, image: Image, suffix: String): String {
        // The image is appended through its toString.
        return builder
            .append(image)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun appendBooleanAndString(builder: StringBuilder, value: Boolean, suffix: String): String {
        return builder
            .append(value)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun newBuilderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
        // Returns the builder rather than a String so the caller can keep appending.
        return StringBuilder(prefix)
            .append(value)
            .append(suffix)
    }

    @JvmStatic
    fun newBuilderFromStrings(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first)
            .append(second)
            .append(third)
    }

    @JvmStatic
    fun buildFieldWithArgument(argument: CompiledArgument.Builder, field: CompiledField.Builder, selections: List<CompiledSelection>): List<CompiledField> {
        // Sets the field's argument list to exactly this one built argument, then attaches the
        // selections.
        field.arguments(listOf(argument.build()))
        field.selections(selections)
        return listOf(field.build())
    }

    @JvmStatic
    fun buildFieldListWithChildren(field: CompiledField.Builder, selections: List<CompiledSelection>): List<CompiledField> {
        field.selections(selections)
        return listOf(field.build())
    }

    @JvmStatic
    fun variablePair(variableName: String, argumentName: String): Pair<String, CompiledVariable> {
        // The argument name comes first in the pair, and the variable name goes into the
        // CompiledVariable, which is the reverse of the parameter order.
        return Pair<String, CompiledVariable>(argumentName, CompiledVariable(variableName))
    }

    @JvmStatic
    fun getKClassFromParams(parameters: ParametersHolder, parametersParamName: String, markerId: Int, typeParameterName: String, clazz: Class<*>): KClass<*> {
        // Throws NullPointerException that names parametersParamName if parameters is null;
        // otherwise the result depends only on clazz.
        Intrinsics.checkNotNullParameter(parameters, parametersParamName)
        return clazz.kotlin
    }

    @JvmStatic
    fun getKClassFromScope(scope: Scope, scopeParamName: String, parameters: ParametersHolder, parametersParamName: String, clazz: Class<*>): KClass<*> {
        // The scope is checked before the parameters, so when both are null the exception names
        // the scope parameter.
        Intrinsics.checkNotNullParameter(scope, scopeParamName)
        Intrinsics.checkNotNullParameter(parameters, parametersParamName)
        return clazz.kotlin
    }
}
