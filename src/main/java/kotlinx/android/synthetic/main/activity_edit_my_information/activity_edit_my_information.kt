// Views of layout activity_edit_my_information read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.activity_edit_my_information

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.drabeza.learning.core.ViewIds

val Activity.container: FrameLayout get() = findViewById(ViewIds.container)
