// Stand-in for WorkManager's Configuration: the stand-in has nothing to set, so the builder only
// builds the object that initialize takes.
package androidx.work

class Configuration private constructor() {
    class Builder {
        /**
         * This builder has no setters, unlike WorkManager's builder.
         */
        fun build() = Configuration()
    }
}
