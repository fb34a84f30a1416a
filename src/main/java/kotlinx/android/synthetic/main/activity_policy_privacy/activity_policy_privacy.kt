// Views of layout activity_policy_privacy read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.activity_policy_privacy

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.drabeza.learning.core.ViewIds

val Activity.webView: WebView get() = findViewById(ViewIds.webView)
