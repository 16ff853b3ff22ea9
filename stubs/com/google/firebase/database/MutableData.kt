// Stand-in for Firebase Database's MutableData (the library is not served): the value a
// transaction reads and replaces.
package com.google.firebase.database

class MutableData internal constructor(var value: Any?)
