package com.ixriria.ksoup

import org.jsoup.nodes.Element

class Ksoup(private val element: Element) {
    /** One new object of the template's class per element matching its query, in document order. */
    fun <T : IKsoup> fromList(template: T): List<T> {
        val constructor = template.javaClass.getDeclaredConstructor()
        return element.select(template.query).map { match ->
            constructor.newInstance().also { it.element = match }
        }
    }
}
