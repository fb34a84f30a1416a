// Views of layout fragment_my_courses read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.fragment_my_courses

import androidx.fragment.app.Fragment
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.drabeza.learning.core.ViewIds

val Fragment.my_courses_content: ViewPager get() = requireView().findViewById(ViewIds.my_courses_content)
val Fragment.my_courses_tabs: TabLayout get() = requireView().findViewById(ViewIds.my_courses_tabs)
