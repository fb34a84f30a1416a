/*
 * Glide request listener that sets the loaded drawable on its ImageView and then reports success,
 * or reports an error when the load fails.
 */
package com.drabeza.learning.core.input

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabeza.learning.core.database.ResultCallback

class ImageViewLoadListener(private val imageView: ImageView, private val callback: ResultCallback) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        imageView.setImageDrawable(resource)
        callback.onSuccess()
        // Returning false lets Glide also hand the resource to its target, so the drawable is set
        // on the view a second time.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        callback.onError()
        return false
    }
}
