/*
 * Keeps one process-wide map from string aliases to fragment classes. A repeat registration
 * overwrites the earlier class, and an unregistered alias looks up as null.
 */
package app.config2

import android.util.ArrayMap
import androidx.fragment.app.Fragment

object FragmentRouter {

    private val fragmentMap = ArrayMap<String, Class<Fragment>>()

    fun getFragmentClass(fragmentAlias: String): Class<Fragment>? {
        return fragmentMap[fragmentAlias]
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> registerFragment(fragmentAlias: String, fragmentClass: Class<T>) {
        fragmentMap[fragmentAlias] = fragmentClass as Class<Fragment>
    }
}
