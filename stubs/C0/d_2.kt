// Stands in for Compose's FontFamily.Resolver (type only).
// owner: helpers
package C0

interface d_2
