/*
 * Provides two Gson instances: the default one, found by type, and a snake-case one, found by
 * qualifier.
 */
package se.tv4.tv4play.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

object GsonModule {
    /**
     * Names the Gson that maps fields to lower_case_with_underscores.
     */
    val lowerCaseGsonQualifier: StringQualifier = named("lowerCaseGson")

    val module = module {
        single { Gson() }
        // With LOWER_CASE_WITH_UNDERSCORES a field named someFieldName maps to the JSON key
        // some_field_name.
        single(lowerCaseGsonQualifier) { GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create() }
    }
}
