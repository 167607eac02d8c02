// Stand-in for kotlin.jvm.internal under R8 names: ClassReference (d_2), Reflection (u_2), TypeReference (y_2).
package n5

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/** ClassReference over [a]; hands every KClass call on to the stdlib's own reference. */
@Suppress("UNCHECKED_CAST")
class d_2(@JvmField val a: Class<*>) : t5.b_2, ClassBasedDeclarationContainer, KClass<Any> by (a.kotlin as KClass<Any>) {
    override val jClass: Class<*> get() = a
    override fun equals(other: Any?) = other is KClass<*> && other.javaObjectType == javaObjectType
    override fun hashCode() = javaObjectType.hashCode()
    override fun toString() = a.kotlin.toString()

    companion object {
        /** Java class names to Kotlin names (classFqNames). */
        @JvmField
        val c: Map<String, String> = listOf(
            Boolean::class, Char::class, Byte::class, Short::class, Int::class, Float::class, Long::class, Double::class,
            Any::class, String::class, CharSequence::class, Throwable::class, Number::class, Comparable::class, Enum::class,
            Annotation::class, Iterable::class, Iterator::class, Collection::class, List::class, Set::class,
            ListIterator::class, Map::class, Map.Entry::class,
        ).flatMap { k -> listOfNotNull(k.javaPrimitiveType, k.javaObjectType).map { it.name to k.qualifiedName!! } }.toMap()
    }
}

object u_2 {
    @JvmStatic
    fun a(type: Class<*>): d_2 = d_2(type)
}

/** TypeReference: classifier, arguments [b], flags [c] (bit 0 = marked nullable). */
class y_2(classifier: KClassifier?, @JvmField val b: List<KTypeProjection>, @JvmField val c: Int) : KType {
    override val classifier: KClassifier? = (classifier as? d_2)?.a?.kotlin ?: classifier
    override val arguments: List<KTypeProjection> get() = b
    override val isMarkedNullable: Boolean get() = (c and 1) != 0
    override val annotations: List<Annotation> get() = emptyList()
    override fun equals(other: Any?) = other is y_2 && other.classifier == classifier && other.b == b && other.c == c
    override fun hashCode() = (classifier.hashCode() * 31 + b.hashCode()) * 31 + c
}
