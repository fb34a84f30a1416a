/*
 * Starts Glide loads into an ImageView from a URL or a drawable resource, optionally with
 * center-crop, rounded corners and a placeholder. The callback variants attach a listener that
 * reports success or failure to a ResultCallback. Loads run asynchronously, so each call returns
 * before the image appears.
 */
package com.drabeza.learning.core.input

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drabeza.learning.core.database.ResultCallback

fun ImageView.load(url: String) {
    Glide.with(context)
            .load(url)
            .into(this)
}

/**
 * Center crop is applied before rounding, so the corners are cut on the already cropped image; the
 * radius is in pixels.
 */
fun ImageView.loadWithPlaceHolderCenterCropAndRadius(url: String, @DrawableRes placeHolderRes: Int, @Px radius: Int) {
    Glide.with(context)
            .load(url)
            .apply(RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(radius))
                    .placeholder(placeHolderRes))
            .into(this)
}

fun ImageView.load(url: String, callback: ResultCallback) {
    Glide.with(context)
            .load(url)
            .listener(ImageViewLoadListener(this, callback))
            .into(this)
}

fun ImageView.load(@DrawableRes resourceId: Int, callback: ResultCallback) {
    Glide.with(context)
            .load(resourceId)
            .listener(ResourceImageViewLoadListener(this, callback))
            .into(this)
}
