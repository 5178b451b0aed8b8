/*
 * Koin definitions for the ehtiyati screens, in three layers. Each Retrofit service comes from the
 * shared RetrofitFactory, each repository gets its service by type, and each view model gets its
 * repository by type plus the Application. startEhtiyati installs the three modules and has to run
 * before any get() or viewModel lookup, or those lookups fail because there is no started Koin.
 */
package com.sellalin.rcar.ehtiyati

import android.app.Application
import com.sellalin.rcar.ehtiyati.authentication.AuthenticationViewModel
import com.sellalin.rcar.ehtiyati.authentication.repository.AuthenticationRepository
import com.sellalin.rcar.ehtiyati.authentication.repository.AuthenticationService
import com.sellalin.rcar.ehtiyati.dashboard.DashboardViewModel
import com.sellalin.rcar.ehtiyati.dashboard.feedback.repository.FeedbackRepository
import com.sellalin.rcar.ehtiyati.dashboard.feedback.repository.FeedbackService
import com.sellalin.rcar.ehtiyati.dashboard.information.InformationViewModel
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapterViewModel
import com.sellalin.rcar.ehtiyati.dashboard.information.repository.InformationRepository
import com.sellalin.rcar.ehtiyati.dashboard.information.repository.InformationService
import com.sellalin.rcar.ehtiyati.dashboard.missing_document.MissingDocumentViewModel
import com.sellalin.rcar.ehtiyati.dashboard.pager_fragment.DashboardPagerViewModel
import com.sellalin.rcar.ehtiyati.dashboard.videos.VideosViewModel
import com.sellalin.rcar.ehtiyati.http.RetrofitFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

val networkModule = module {
    // One factory per process, built on first request from the Application that startKoin was
    // given.
    single { RetrofitFactory(androidApplication()) }
    // build() is called again for each service. Each single is created lazily, the first time its
    // service type is requested.
    single { get<RetrofitFactory>().build().create(AuthenticationService::class.java) }
    single { get<RetrofitFactory>().build().create(FeedbackService::class.java) }
    single { get<RetrofitFactory>().build().create(InformationService::class.java) }
}

val repositoryModule = module {
    // get() finds the AuthenticationService single by the constructor parameter's type, so there
    // can be only one definition per service type.
    single { AuthenticationRepository(get(), androidApplication()) }
    single { FeedbackRepository(get()) }
    single { InformationRepository(get()) }
}

val viewModelModule = module {
    // viewModel definitions are kept per ViewModelStoreOwner, so a configuration change gets the
    // same instance back instead of a new one.
    viewModel { AuthenticationViewModel(get(), androidApplication()) }
    viewModel { DashboardViewModel(androidApplication()) }
    viewModel { DashboardPagerViewModel(androidApplication()) }
    viewModel { VideosViewModel(androidApplication()) }
    viewModel { InformationViewModel(get(), get(), androidApplication()) }
    viewModel { MissingDocumentViewModel(get(), androidApplication()) }
    // factory builds a new InformationAdapterViewModel on every request and keeps none of them.
    factory { InformationAdapterViewModel() }
}

/**
 * Called from the Application's onCreate. A Koin already started (an earlier Application in the
 * same process, as in tests) is stopped first, so the definitions get this application.
 */
fun startEhtiyati(application: Application) {
    // If no Koin is running, stopKoin does nothing, so the first start goes through unchanged.
    stopKoin()
    startKoin {
        androidContext(application)
        modules(listOf(networkModule, repositoryModule, viewModelModule))
    }
}
