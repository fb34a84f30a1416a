package com.drabeza.learning.core

// Holders of resource ids that are not pinned to numbers; they read the ids aapt generates.
typealias LayoutIds = R.layout
typealias Drawables = R.drawable
typealias DimenResources = R.dimen
typealias AnimRes = R.anim
typealias ColorResources = R.color
typealias ColorIds = R.color
typealias Colors = R.color
