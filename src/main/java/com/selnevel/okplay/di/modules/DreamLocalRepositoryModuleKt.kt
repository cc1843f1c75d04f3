/*
 * Registers one shared DreamLocalRepository and a fresh PlayContentLocalDBUseCase per request,
 * both built from injected dependencies.
 */
package com.selnevel.okplay.di.modules

import com.selnevel.okplay.data.domain.local.PlayContentLocalDBUseCase
import com.selnevel.okplay.data.repository.DreamLocalRepository
import org.koin.dsl.module

val dreamLocalRepositoryModule = module {
    single { DreamLocalRepository(get()) }
    factory { PlayContentLocalDBUseCase(get()) }
}
