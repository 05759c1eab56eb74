package unnamed

import org.koin.dsl.module

object WebModule {

    val module = module {
        // A single instance, so every injection of WebManager shares the same WebManagerImpl.
        single<WebManager> { WebManagerImpl() }
    }
}
