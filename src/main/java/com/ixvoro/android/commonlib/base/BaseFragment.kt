/*
 * Clears a view cache map, when one is set, whenever the fragment's view is destroyed.
 */
package com.ixvoro.android.commonlib.base

import androidx.fragment.app.Fragment
import java.util.HashMap

abstract class BaseFragment : Fragment() {
	private var cachedViews: HashMap<*, *>? = null

	open fun clearViewCache() {
		cachedViews?.clear()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}
}
