package com.elradex.utils

/**
 * Thrown where the signed-in user is needed and nobody is signed in.
 */
class UserNotLoggedInException : Exception("User not logged in")
