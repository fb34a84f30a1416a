// Views of layout item_my_interests_list read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.item_my_interests_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabeza.learning.core.ViewIds

val View.course_category_gradient: View get() = findViewById(ViewIds.course_category_gradient)
val View.course_name: TextView get() = findViewById(ViewIds.course_name)
val View.course_banner: ImageView get() = findViewById(ViewIds.course_banner)
val View.course_selected_icon: View get() = findViewById(ViewIds.course_selected_icon)
val View.course_purple_shadow: View get() = findViewById(ViewIds.course_purple_shadow)
