// Stands in for kotlin.jvm.functions.Function1 under the name the app's Java code uses.
package functions

interface UnaryFunction : Function1<Any?, Any?>
