// Stand-in for Firebase Instance ID's InstanceIdResult (a service the project can't have).
package com.google.firebase.iid

class InstanceIdResult internal constructor(val id: String, val token: String)
