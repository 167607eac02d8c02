// Stands in for io.ktor.client.plugins.HttpRequestTimeoutException under its R8 name.
package C4

typealias M_2 = io.ktor.client.plugins.HttpRequestTimeoutException
