// Stand-in for WorkManager's alpha Data: the key-value input of a work request.
package androidx.work

class Data(private val values: Map<String, Any?>) {

    fun getString(key: String, defaultValue: String?): String? = values[key] as? String ?: defaultValue

    class Builder {
        private val values = HashMap<String, Any?>()

        /**
         * Any value type passes; WorkManager's builder rejects unsupported types.
         */
        fun putAll(map: Map<String, Any?>): Builder = apply { values.putAll(map) }

        fun build() = Data(HashMap(values))
    }
}
