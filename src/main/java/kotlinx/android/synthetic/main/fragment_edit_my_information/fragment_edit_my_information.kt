// Views of layout fragment_edit_my_information read by the code through the Kotlin synthetic import; looked up by id.
// Class.cast gives a view the platform type synthetic views have: null once the fragment's view is gone, read with . or ?. as the callers need.
package kotlinx.android.synthetic.main.fragment_edit_my_information

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.drabeza.learning.core.ViewIds

val Fragment.edit_my_information_progressbar get() = View::class.java.cast(view?.findViewById(ViewIds.edit_my_information_progressbar))
val Fragment.input_name get() = EditText::class.java.cast(view?.findViewById(ViewIds.input_name))
val Fragment.save_changes get() = Button::class.java.cast(view?.findViewById(ViewIds.save_changes))
val Fragment.input_layout_name get() = TextInputLayout::class.java.cast(view?.findViewById(ViewIds.input_layout_name))
val Fragment.edit_my_information_root: View get() = requireView().findViewById(ViewIds.edit_my_information_root)
