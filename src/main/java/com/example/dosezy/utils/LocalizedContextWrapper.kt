/*
 * Wraps a base Context but serves resources and assets from a second, localized Context, while
 * other calls still go to the base.
 */
package com.example.dosezy.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources

class LocalizedContextWrapper(
    base: Context,
    private val localizedContext: Context
) : ContextWrapper(base) {

    override fun getResources(): Resources {
        return localizedContext.resources
    }

    override fun getAssets(): AssetManager {
        return localizedContext.assets
    }

    /**
     * The application context comes from the base, not from the localized context.
     */
    override fun getApplicationContext(): Context {
        return baseContext.applicationContext
    }
}
