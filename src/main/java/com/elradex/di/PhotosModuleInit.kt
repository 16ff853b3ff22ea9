/*
 * Registers the photo beans, none of them singletons, so each resolution builds a new instance.
 * Both view models are also bound to ViewModel.
 */
package com.elradex.di

import android.arch.lifecycle.ViewModel
import com.elradex.cloud.activities.NewPhotoViewModel
import com.elradex.features.photos.UploadNewPhoto
import com.elradex.fragments.PhotosViewModel
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * The cloud photos' beans: the feed's and the upload screen's view models, and the upload job.
 */
internal object PhotosModuleInit : Function1<Context, Unit> {
    override fun invoke(module: Context) {
        // isSingleton is false, so each NewPhotoViewModel below gets its own UploadNewPhoto.
        module.definitions += BeanDefinition("", UploadNewPhoto::class, false, { _: ParameterProvider -> UploadNewPhoto() })
        // Infix bind applies before +=, so the definition that bind returns, carrying the
        // ViewModel binding, is what gets added.
        module.definitions += BeanDefinition("", PhotosViewModel::class, false, { _: ParameterProvider -> PhotosViewModel() }) bind ViewModel::class
        module.definitions += BeanDefinition("", NewPhotoViewModel::class, false, { _: ParameterProvider ->
            NewPhotoViewModel(module.koinContext.get<UploadNewPhoto>())
        }) bind ViewModel::class
    }
}
