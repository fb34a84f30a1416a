/*
 * Mirrors ImageViewLoadListener for drawable-resource loads: when a resource is ready it sets the
 * drawable and calls onSuccess, and on failure it only calls onError.
 */
package com.drabeza.learning.core.input

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabeza.learning.core.database.ResultCallback

class ResourceImageViewLoadListener(private val imageView: ImageView, private val callback: ResultCallback) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        imageView.setImageDrawable(resource)
        callback.onSuccess()
        return false
    }

    /**
     * Returning false in both methods keeps Glide's normal target handling, so this listener only
     * adds the callback on top of it.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        callback.onError()
        return false
    }
}
