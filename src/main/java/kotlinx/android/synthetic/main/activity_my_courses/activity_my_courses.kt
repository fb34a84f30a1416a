// Views of layout activity_my_courses read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.activity_my_courses

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.drabeza.learning.core.ViewIds

val Activity.root_layout: View get() = findViewById(ViewIds.root_layout)
val Activity.container: FrameLayout get() = findViewById(ViewIds.container)
