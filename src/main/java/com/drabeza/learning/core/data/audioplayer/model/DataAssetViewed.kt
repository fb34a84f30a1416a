/*
 * GraphQL response envelope: the classAssetViewed result under data, plus untyped errors.
 */
package com.drabeza.learning.core.data.audioplayer.model

data class DataAssetViewed(val data: DataAssetViewedData?, val errors: Any?)
