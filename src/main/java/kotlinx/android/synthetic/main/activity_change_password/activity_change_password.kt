// Views of layout activity_change_password read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.activity_change_password

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.drabeza.learning.core.ViewIds

val Activity.webView: WebView get() = findViewById(ViewIds.webView)
val Activity.webView_loading: View get() = findViewById(ViewIds.webView_loading)
