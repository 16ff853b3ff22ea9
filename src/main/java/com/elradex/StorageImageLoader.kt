/*
 * Connects Firebase Storage references to Glide. The factory produces this loader, which accepts
 * every StorageReference and pairs it with a cache key and a fetcher. The fetcher blocks until the
 * whole object is downloaded into memory, then hands the bytes over as a stream.
 */
package com.elradex

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Lets Glide load a picture from a StorageReference: the stored bytes are read on Glide's worker
 * thread. Registered in VapeGlideModule.
 */
class StorageImageLoader : ModelLoader<StorageReference, InputStream> {

    /**
     * The key is built from the storage path alone; width, height and options are not used here.
     */
    override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData<InputStream>(ObjectKey(model.path), Fetcher(model))

    override fun handles(model: StorageReference) = true

    private class Fetcher(private val ref: StorageReference) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // Tasks.await blocks until getBytes finishes, and Long.MAX_VALUE sets no practical
                // size cap. Any failure of the task or of the wait lands in the catch and is
                // reported to Glide as a load failure.
                callback.onDataReady(ByteArrayInputStream(Tasks.await(ref.getBytes(Long.MAX_VALUE))))
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass() = InputStream::class.java

        /**
         * REMOTE tells Glide the data came over the network, which its automatic disk-cache
         * strategy takes into account.
         */
        override fun getDataSource() = DataSource.REMOTE
    }

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = StorageImageLoader()

        override fun teardown() {}
    }
}
