// Stands in for logback's ContextAware (the origin of a status) under an R8 name.
package w2

open class a_2
