package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AccountModule {
    /**
     * Each viewModel entry builds a new instance per ViewModel owner.
     */
    val module: Module = module {
        viewModel { AuthViewModel(get()) }
        viewModel { UserAuthViewModel() }
        viewModel { MyPageViewModel() }
        viewModel { MyAccountViewModel() }
        viewModel { EditMyAccountViewModel() }
        viewModel { MyContentViewModel() }

        viewModel {
            // Named arguments keep the wiring correct if the constructor's parameter order
            // changes.
            ManageSessionsViewModel(
                toggleDownloadUseCase = get(),
                deleteDownloadedAssetUseCase = get(),
                environmentService = get(),
                getUserIdUseCase = get(),
            )
        }
    }
}
