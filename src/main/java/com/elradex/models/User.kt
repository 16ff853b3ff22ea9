package com.elradex.models

/**
 * A user as stored in the online database under users/<uid>.
 */
class User(var displayName: String = "",
           var email: String = "",
           var pro: Boolean = false,
           var permission: Int = 0)
