// Stand-in for logback DynamicClassLoadingException under its R8 name.
package D4

class a_2(message: String, cause: Throwable) : Exception(message, cause)
