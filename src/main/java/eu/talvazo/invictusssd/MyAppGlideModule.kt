/*
 * Configures Glide so its disk cache lives in the app's internal cache directory, capped at 50
 * MiB.
 */
package eu.talvazo.invictusssd

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

@GlideModule
public
class MyAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context?, builder: GlideBuilder?) {
        // 50 × 1,048,576 = 52,428,800 bytes, turned into a Long for the factory below.
        val cacheSize50MegaBytes = 50 * (1024 * 1024)

        // The safe call makes a null builder a no-op, leaving the disk cache unset here.
        builder?.setDiskCache(InternalCacheDiskCacheFactory(context, cacheSize50MegaBytes.toLong()))
    }
}
