/*
 * Holds a user record read from and written to the database; keys in a stored record that have no
 * matching property are ignored, so reading that record does not fail.
 */
package com.elradex.models

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

/**
 * A user as stored in the online database under users/<uid>; the name is kept there as
 * display_name.
 */
@IgnoreExtraProperties
class User(@get:Exclude var displayName: String = "",
           var email: String = "",
           var pro: Boolean = false,
           var permission: Int = 0) {

    /**
     * The database sees only this property, because displayName's getter is excluded; reading or
     * writing either name touches the same field.
     */
    @Suppress("PropertyName")
    var display_name: String
        get() = displayName
        set(value) {
            displayName = value
        }
}
