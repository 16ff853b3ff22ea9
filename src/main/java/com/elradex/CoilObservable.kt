/*
 * Declares CoilObservable as an interface that adds no members to CoilObserver.
 */
package com.elradex

import com.elradex.fragments.coil.CoilObserver

interface CoilObservable : CoilObserver
