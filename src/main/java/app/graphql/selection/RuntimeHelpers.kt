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
    fun writeIntField(value: Int, writer: Adapter<Int>, field: JsonWriter, context: CustomScalarAdapters, name: String) {
        writer.toJson(field, context, value)
        field.name(name)
    }

    @JvmStatic
    fun writeBooleanField(value: Boolean, writer: Adapter<Boolean>, field: JsonWriter, context: CustomScalarAdapters, name: String) {
        writer.toJson(field, context, value)
        field.name(name)
    }

    @JvmStatic
    fun mapRange(value: Float, startarc: Float, targetRange: Float, sweepRange: Float): Float {
        return (value - startarc) * targetRange + sweepRange
    }

    @JvmStatic
    fun multiplyULong(first: Long, second: Long): Long {
        return first * second
    }

    @JvmStatic
    fun buildScalarField(responseName: String, type: CompiledType): CompiledField {
        return CompiledField.Builder(responseName, type).build()
    }

    @JvmStatic
    fun buildFieldWithSelections(responseNameFirst: String, type: CompiledType, selections: List<CompiledSelection>): CompiledField {
        val builder: CompiledField.Builder = CompiledField.Builder(responseNameFirst, type)
        builder.selections(selections)
        return builder.build()
    }

    @JvmStatic
    fun buildNonNullListType(typeFirst: ObjectType): CompiledNotNullType {
        return typeFirst.notNull().list().notNull()
    }

    @JvmStatic
    fun buildField(responseName: String, type: CompiledType): CompiledField {
        return CompiledField.Builder(responseName, type).build()
    }

    @JvmStatic
    fun fieldWithSelections(type: CompiledField.Builder, builders: List<CompiledSelection>): List<CompiledSelection> {
        type.selections(builders)
        return listOf(type.build())
    }

    @JvmStatic
    fun notNullListOf(typeFirst: ObjectType): CompiledNotNullType {
        return typeFirst.notNull().list().notNull()
    }

    @JvmStatic
    fun buildObjectType(name: String): ObjectType {
        return ObjectType.Builder(name).build()
    }

    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, indexFromEnd: Int): Any? {
        return list[list.size - indexFromEnd]
    }

    @JvmStatic
    fun concatIntsAndStrings(startInt: Int, endInt: Int, trackPrefix: String, step: String, trackSuffix: String): String {
        return StringBuilder(trackPrefix)
            .append(startInt)
            .append(step)
            .append(endInt)
            .append(trackSuffix)
            .toString()
    }

    @JvmStatic
    fun concatIntAndString(`object`: Int, otherString: String): String {
        return StringBuilder(otherString)
            .append(`object`)
            .toString()
    }

    @JvmStatic
    fun concatIntAndStrings(`object`: Int, first: String, second: String): String {
        return StringBuilder(first)
            .append(`object`)
            .append(second)
            .toString()
    }

    @JvmStatic
    fun concatLongAndString(`object`: Long, prefix: String): String {
        return StringBuilder(prefix)
            .append(`object`)
            .toString()
    }

    @JvmStatic
    fun appendLongAndString(`object`: Long, first: String, builder: StringBuilder): String {
        return builder
            .append(`object`)
            .append(first)
            .toString()
    }

    @JvmStatic
    fun concatUriAndString(`object`: Uri, first: String): String {
        return StringBuilder(first)
            .append(`object`)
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
    fun appendFloatAndChar(builder: StringBuilder, charSequence: Float, other: Char): String {
        return builder
            .append(charSequence)
            .append(other)
            .toString()
    }

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, charSequence: Int, other: Char): String {
        return builder
            .append(charSequence)
            .append(other)
            .toString()
    }

    @JvmStatic
    fun appendImageAndString(builder: StringBuilder, charSequence: Image, newName: String): String {
        return builder
            .append(charSequence)
            .append(newName)
            .toString()
    }

    @JvmStatic
    fun appendBooleanAndString(builder: StringBuilder, charSequence: Boolean, other: String): String {
        return builder
            .append(charSequence)
            .append(other)
            .toString()
    }

    @JvmStatic
    fun newBuilderWithInt(`object`: Int, charSequence: String, other: String): StringBuilder {
        return StringBuilder(charSequence)
            .append(`object`)
            .append(other)
    }

    @JvmStatic
    fun newBuilderFromStrings(charSequence: String, other: String, newName: String): StringBuilder {
        return StringBuilder(charSequence)
            .append(other)
            .append(newName)
    }

    @JvmStatic
    fun buildFieldWithArgument(arguments: CompiledArgument.Builder, type: CompiledField.Builder, builders: List<CompiledSelection>): List<CompiledField> {
        type.arguments(listOf(arguments.build()))
        type.selections(builders)
        return listOf(type.build())
    }

    @JvmStatic
    fun buildFieldListWithChildren(type: CompiledField.Builder, builders: List<CompiledSelection>): List<CompiledField> {
        type.selections(builders)
        return listOf(type.build())
    }

    @JvmStatic
    fun variablePair(key: String, variable: String): Pair<String, CompiledVariable> {
        return Pair<String, CompiledVariable>(variable, CompiledVariable(key))
    }

    @JvmStatic
    fun getKClassFromParams(parameters: ParametersHolder, parametersParamName: String, markerId: Int, typeParameterName: String, clazz: Class<*>): KClass<*> {
        // This throws a NullPointerException naming parametersParamName if parameters is null.
        Intrinsics.checkNotNullParameter(parameters, parametersParamName)
        return clazz.kotlin
    }

    @JvmStatic
    fun getKClassFromScope(scope: Scope, scopeParamName: String, parameters: ParametersHolder, parametersParamName: String, clazz: Class<*>): KClass<*> {
        // Both arguments are checked in order, so a null scope is reported before a null
        // parameters.
        Intrinsics.checkNotNullParameter(scope, scopeParamName)
        Intrinsics.checkNotNullParameter(parameters, parametersParamName)
        return clazz.kotlin
    }
}
