package com.ixriria.ksoup.delegates

import com.ixriria.ksoup.IKsoup
import kotlin.properties.ReadOnlyProperty

/** Absolute href of the first element matching [query], or null without a match. */
fun bindLink(query: String): ReadOnlyProperty<IKsoup, String?> =
    ReadOnlyProperty { thisRef, _ -> thisRef.element.selectFirst(query)?.absUrl("href") }

/** Attribute [attr] of the first element matching [query], or "" without a match. */
fun bindAttr(query: String, attr: String): ReadOnlyProperty<IKsoup, String> =
    ReadOnlyProperty { thisRef, _ -> thisRef.element.selectFirst(query)?.attr(attr) ?: "" }
