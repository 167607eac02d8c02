// Stand-in for logback-core subst.NodeToStringTransformer (with its tokenizer and parser) under an R8 name.
package W1

import F2.h_2
import H2.a_2
import java.util.Stack

class r_2(a: a_2?, private val first: F2.f?, private val second: F2.f?) {
    /** compileNode: appends the text of [node] and its followers, looking up each variable. */
    fun b(node: a_2?, out: StringBuilder, stack: Stack<a_2>) {
        var current = node
        while (current != null) {
            if (current.a == 0) out.append(current.b as String) else variable(current, out, stack)
            current = current.d
        }
    }

    private fun variable(node: a_2, out: StringBuilder, stack: Stack<a_2>) {
        val name = StringBuilder().also { b(node.b as a_2?, it, stack) }.toString()
        val seen = stack.contains(node)
        stack.push(node)
        if (seen) {
            throw h_2("Circular variable reference detected while parsing input [" +
                stack.joinToString(" --> ") { "\${" + ((it.b as a_2?)?.b ?: "") + "}" } + "]")
        }
        val value = first?.getProperty(name) ?: second?.getProperty(name) ?: System.getProperty(name) ?: System.getenv(name)
        when {
            value != null -> b(h(value), out, stack)
            node.c != null -> b(node.c, out, stack)
            else -> out.append(name).append("_IS_UNDEFINED")
        }
        stack.pop()
    }

    companion object {
        /** tokenizeAndParseString: "${name}" and "${name:-default}" become variable nodes, the rest literals. */
        @JvmStatic
        fun h(input: String): a_2 = Parser(input).sequence(true) ?: a_2(0, "")
    }

    private class Parser(val text: String) {
        var index = 0

        fun sequence(top: Boolean): a_2? {
            var head: a_2? = null
            var tail: a_2? = null
            val literal = StringBuilder()
            fun add(node: a_2) {
                if (tail == null) head = node else tail!!.d = node
                tail = node
            }
            fun flush() {
                if (literal.isNotEmpty()) add(a_2(0, literal.toString())).also { literal.setLength(0) }
            }
            while (index < text.length) {
                if (text.startsWith("\${", index)) {
                    flush()
                    index += 2
                    add(variable())
                } else if (!top && (text[index] == '}' || text.startsWith(":-", index))) {
                    break
                } else {
                    literal.append(text[index++])
                }
            }
            flush()
            return head
        }

        fun variable(): a_2 {
            val name = sequence(false)
            var default: a_2? = null
            if (text.startsWith(":-", index)) {
                index += 2
                default = sequence(false) ?: a_2(0, "")
            }
            if (index >= text.length || text[index] != '}') throw h_2("All tokens consumed but was expecting \"}\"")
            index++
            return a_2(1, name, default)
        }
    }
}
