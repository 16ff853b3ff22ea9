// Stand-in for SocialView's Hashtag (the library is not served): a tag and how often it is used.
package com.hendraanggrian.appcompat.socialview

class Hashtag(val id: String, val count: Int) {
    override fun toString() = id
}
