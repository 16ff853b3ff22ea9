package com.elradex

/** A list screen whose items the user can put in another order (see LobbyFragment.changeComparator). */
interface VapeComparable
