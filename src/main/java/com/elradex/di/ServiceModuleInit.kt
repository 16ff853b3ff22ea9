package com.elradex.di

import org.koin.dsl.context.Context

/**
 * The services' beans.
 */
internal object ServiceModuleInit : Function1<Context, Unit> {
    override fun invoke(module: Context) {
        // TODO(liquid issue): SteepingNotificationManager (declared here only; it names
        //  SteepingNotificationWorker -> ObjectPreviewActivity, not built yet).
    }
}
