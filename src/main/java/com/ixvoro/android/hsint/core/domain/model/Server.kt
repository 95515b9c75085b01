/*
 * Server entry whose toString gives only its name, plus a lazily created string config map.
 */
package com.ixvoro.android.hsint.core.domain.model

data class Server(val id: Int, val name: String, val baseUrl: String, val updateUrl: String) {
    /**
     * Not in the constructor, so equals, hashCode and copy ignore configs, and a copy starts with
     * none.
     */
    private var _configs: HashMap<String, String>? = null

    private val configs: HashMap<String, String>
        get() {
            if (_configs == null) {
                _configs = HashMap()
            }
            return _configs!!
        }

    fun getConfig(key: String, defaultValue: String? = null): String? {
        return configs[key] ?: defaultValue
    }

    fun putConfig(key: String, value: String) {
        configs[key] = value
    }

    override fun toString(): String {
        return name
    }
}
