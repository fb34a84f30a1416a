// Views of layout fragment_subscribe_restore_with_carrier read by the code through the Kotlin synthetic import; looked up by id.
// Class.cast gives a view the platform type synthetic views have: null once the fragment's view is gone, read with . or ?. as the callers need.
package kotlinx.android.synthetic.main.fragment_subscribe_restore_with_carrier

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.drabeza.learning.core.ViewIds

val Fragment.restore_with_carrier_ddd get() = EditText::class.java.cast(view?.findViewById(ViewIds.restore_with_carrier_ddd))
val Fragment.subscribe_with_carrier_phone get() = EditText::class.java.cast(view?.findViewById(ViewIds.subscribe_with_carrier_phone))
val Fragment.restore_with_carrier_phone get() = EditText::class.java.cast(view?.findViewById(ViewIds.restore_with_carrier_phone))
val Fragment.subscribe_with_carrier_continue get() = View::class.java.cast(view?.findViewById(ViewIds.subscribe_with_carrier_continue))
val Fragment.subscribe_with_carrier_terms_of_use get() = TextView::class.java.cast(view?.findViewById(ViewIds.subscribe_with_carrier_terms_of_use))
val Fragment.restore_with_carrier_continue get() = View::class.java.cast(view?.findViewById(ViewIds.restore_with_carrier_continue))
val Fragment.subscribe_with_carrier_ddd get() = EditText::class.java.cast(view?.findViewById(ViewIds.subscribe_with_carrier_ddd))
val Fragment.subscribe_restore_with_carrier_root_layout get() = FrameLayout::class.java.cast(view?.findViewById(ViewIds.subscribe_restore_with_carrier_root_layout))
val Fragment.subscribe_restore_with_carrier_progressbar get() = View::class.java.cast(view?.findViewById(ViewIds.subscribe_restore_with_carrier_progressbar))
val Fragment.phone_input_layout get() = TextInputLayout::class.java.cast(view?.findViewById(ViewIds.phone_input_layout))
val Fragment.restore_phone_input_layout get() = TextInputLayout::class.java.cast(view?.findViewById(ViewIds.restore_phone_input_layout))
val Fragment.with_carrier_mode_subscribe get() = View::class.java.cast(view?.findViewById(ViewIds.with_carrier_mode_subscribe))
val Fragment.with_carrier_mode_restore get() = View::class.java.cast(view?.findViewById(ViewIds.with_carrier_mode_restore))
val Fragment.ddd_input_layout get() = TextInputLayout::class.java.cast(view?.findViewById(ViewIds.ddd_input_layout))
val Fragment.restore_ddd_input_layout get() = TextInputLayout::class.java.cast(view?.findViewById(ViewIds.restore_ddd_input_layout))
val Fragment.subscribe_with_carrier_check get() = CheckBox::class.java.cast(view?.findViewById(ViewIds.subscribe_with_carrier_check))
