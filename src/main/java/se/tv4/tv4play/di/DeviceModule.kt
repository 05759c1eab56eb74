package se.tv4.tv4play.di

import com.google.gson.Gson
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object DeviceModule {
    val module = module {
        // A new DeviceInfoImpl is made per injection.
        factoryOf(::DeviceInfoImpl) bind DeviceInfo::class

        // Only Gson fetched with the "EndScreen" qualifier knows how to read Rules.
        single(named("EndScreen")) {
            Gson().newBuilder().registerTypeAdapter(Rules::class.java, RuleDeserializer()).create()
        }
    }
}
