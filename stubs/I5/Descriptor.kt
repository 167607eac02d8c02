// Stands in for kotlinx.serialization.descriptors.SerialDescriptor under an R8 name.
package I5

typealias f = kotlinx.serialization.descriptors.SerialDescriptor
