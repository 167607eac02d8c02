/*
 * The three states a network connection status can take.
 */
package status

enum class ConnectionStatus { Available, Unavailable, Losing }
