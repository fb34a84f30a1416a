/*
 * Declares the lifecycle callbacks that the base fragments forward to their presenter, each right
 * after the fragment's own super call.
 */
package com.drabeza.learning.core.view

import android.content.Intent
import android.os.Bundle

interface Presenter {

    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onSaveInstanceState(outState: Bundle)
    fun onDestroyView()
    fun onDestroy()

    fun onActivityCreated(savedInstanceState: Bundle?)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
