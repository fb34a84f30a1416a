/*
 * Hosts a flow of fragments in a single container. onCreate inflates the base layout, and
 * displayInitialFragment adds the first fragment with a plain transaction. Each navigateTo variant
 * builds a fragment and passes it to displayFragmentOnContainerRoot, which hands it to the
 * displayFragment extension for that same container.
 */
package com.drabeza.blockbuilder.flow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drabeza.blockbuilder.core.extensions.displayFragment

open class BaseFlowActivity : AppCompatActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_base)
    }

    inline private fun <reified T : Fragment> navigateTo() {
        displayFragmentOnContainerRoot(T::class.java.newInstance())
    }

    protected fun navigateTo(action: () -> StageFragment) {
        displayFragmentOnContainerRoot(action.invoke())
    }

    protected fun displayFragmentOnContainerRoot(fragment: Fragment) {
        displayFragment(R.id.base_container_root, fragment)
    }

    /**
     * Uses add rather than the extension, so call it after onCreate has set the layout that holds
     * base_container_root.
     */
    protected fun displayInitialFragment(initialFragment: Fragment) {
        supportFragmentManager?.beginTransaction()?.apply {
            add(R.id.base_container_root, initialFragment)
        }?.commit()
    }
}
