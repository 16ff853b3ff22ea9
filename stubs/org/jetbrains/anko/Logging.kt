// Stand-in for Anko's AnkoLogger (the library is not served): callers only implement it.
package org.jetbrains.anko

/**
 * Unlike Anko's, it has no loggerTag.
 */
interface AnkoLogger
