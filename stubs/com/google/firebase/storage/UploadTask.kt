// Stand-in for Firebase Storage's UploadTask (the service is not available): only its TaskSnapshot,
// the result of StorageReference.putBytes.
package com.google.firebase.storage

class UploadTask private constructor() {
    class TaskSnapshot internal constructor(val storage: StorageReference, val totalByteCount: Long)
}
