/*
 * Declares an empty class that holds no state or members.
 */
package com.elradex.events

class EventRefreshCoils
