// Stand-in for FirebaseUI's sign-in screen (sign-in is a service the project can't have): the user
// types a display name and an e-mail; confirming signs in and finishes with RESULT_OK, Cancel or
// Back finishes with RESULT_CANCELED. Its views are built in code.
package com.firebase.ui.auth

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.firebase.auth.FirebaseAuth

class SignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Sign in"
        setResult(RESULT_CANCELED)
        val name = EditText(this).apply {
            hint = "Display name"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        }
        val email = EditText(this).apply {
            hint = "E-mail"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val signIn = Button(this).apply { text = "Sign in" }
        val cancel = Button(this).apply { text = "Cancel" }
        signIn.setOnClickListener {
            val displayName = name.text.toString().trim()
            val address = email.text.toString().trim()
            when {
                displayName.isEmpty() -> name.error = "Enter a name"
                !Patterns.EMAIL_ADDRESS.matcher(address).matches() -> email.error = "Enter an e-mail address"
                else -> {
                    // Any name with a well-formed address signs in, with no password or provider
                    // step, unlike FirebaseUI's sign-in.
                    FirebaseAuth.getInstance().signIn(displayName, address)
                    // No result data is set, while FirebaseUI's sign-in screen returns an
                    // IdpResponse with its result.
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        cancel.setOnClickListener { finish() }
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(name)
            addView(email)
            addView(signIn)
            addView(cancel)
        })
    }
}
