/*
 * Wraps Android system services reached through a Context: long toasts, connectivity checks and
 * audio focus requests. Each function fetches its own service on every call and keeps no state, so
 * they can be called in any order.
 */
package com.drabeza.learning.core.input

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.annotation.StringRes
import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier
import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier.InternetConnectionType.MOBILE_DATA
import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier.InternetConnectionType.NO_CONNECTION
import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier.InternetConnectionType.WIFI

fun Context.displayToast(@StringRes messageResId: Int) {
    Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show()
}

fun Context.isDeviceConnectedToInternet(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Checks that a default network exists and is connected.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

/**
 * Wi-Fi is checked before mobile, so a device with both active reports WIFI. A network that is
 * still connecting also counts here, while isDeviceConnectedToInternet requires an established
 * connection.
 */
fun Context.getInternetConnectionType(): InternetConnectionVerifier.InternetConnectionType {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    val mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
    return when {
        wifiNetworkInfo?.isConnectedOrConnecting == true -> WIFI
        mobileNetworkInfo?.isConnectedOrConnecting == true -> MOBILE_DATA
        else -> NO_CONNECTION
    }
}

fun Context.requestAudioFocusToPlayMusicOrVideo(listener: AudioManager.OnAudioFocusChangeListener): Boolean {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Asks for lasting focus on the music stream and returns true only when the request is granted
    // outright; any other result reads as false.
    return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
}
