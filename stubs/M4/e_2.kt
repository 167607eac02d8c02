// Stands in for io.ktor.serialization.JsonConvertException under its R8 name.
package M4

typealias e_2 = io.ktor.serialization.JsonConvertException
