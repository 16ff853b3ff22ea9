package com.elradex.utils

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseUtilTest {

    @Test(expected = UserNotLoggedInException::class)
    fun authorThrowsWhenSignedOut() {
        FirebaseUtil.author
    }
}
