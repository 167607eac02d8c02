// Stands in for Hilt's dagger.hilt.internal.GeneratedComponentManager.
package generated

interface GeneratedComponentManager {
    fun generatedComponent(): Any
}
