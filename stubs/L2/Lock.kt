// Stands in for an R8-merged class (logback's LogbackLock, a Shape, a config helper) of the given merged kind.
package L2

class g_2(kind: Int)
