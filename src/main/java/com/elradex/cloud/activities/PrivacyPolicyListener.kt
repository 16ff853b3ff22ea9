/*
 * Callback the privacy policy dialog's host implements; agree is true for agreeing, false for
 * cancelling.
 */
package com.elradex.cloud.activities

interface PrivacyPolicyListener {
    fun onChoseListener(agree: Boolean)
}
