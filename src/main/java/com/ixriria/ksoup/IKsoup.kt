package com.ixriria.ksoup

import org.jsoup.nodes.Element

/** Base of a class read from each element matching [query]; needs a no-arg constructor. */
abstract class IKsoup(val query: String) {
    /** The element this object was made for, set by [Ksoup.fromList]. */
    lateinit var element: Element
        internal set
}
