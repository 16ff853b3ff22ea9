/*
 * The exception type carries only the detail message given to its constructor.
 */
package com.elradex.exceptions

class WrongFlavorException(detailMessage: String) : Exception(detailMessage)
