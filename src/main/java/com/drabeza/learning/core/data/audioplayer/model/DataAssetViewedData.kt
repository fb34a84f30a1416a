/*
 * Holds the integer the classAssetViewed mutation returns, null when absent.
 */
package com.drabeza.learning.core.data.audioplayer.model

data class DataAssetViewedData(val classAssetViewed: Int?)
