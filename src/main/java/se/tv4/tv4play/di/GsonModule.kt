package se.tv4.tv4play.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

object GsonModule {
    /**
     * Kept private. Callers use the qualifier below.
     */
    private const val lowerCaseGsonName = "lowerCaseGson"
    val lowerCaseGsonQualifier: StringQualifier = named(lowerCaseGsonName)

    val module = module {
        // Unqualified Gson maps fields to UpperCamelCase names, with a new instance per injection.
        factory { GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create() }
        // lower_case_with_underscores Gson, shared as one instance.
        single(named(lowerCaseGsonName)) { GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create() }
    }
}
