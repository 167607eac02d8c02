/*
 * Drives ViewModel creation through TaggedHolder with a store, a factory and extras, checking the
 * key the factory receives and that a second holder over the same store reuses the instance.
 */
package app.core

import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.Y_2
import extras.ViewModelExtras
import lang.ClassReferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

// TaggedHolder kind 29 (ViewModelProvider) creates a model once per key and keeps it in the store.
class ViewModelByKeyTest {
    /**
     * Counter needs a public no-argument constructor because the factory builds models by
     * reflection.
     */
    class Counter : T_2()

    @Test fun createdOnceAndKeptInTheStore() {
        val store = Y_2()
        val keys = mutableListOf<Any?>()
        val factory = object : V_2 {
            override fun create(modelClass: Class<*>, extras: v1.b_2): T_2 {
                keys += extras[ViewModelExtras.VIEW_MODEL_KEY]
                return modelClass.getDeclaredConstructor().newInstance() as T_2
            }
        }
        val cls = ClassReferences.classOf(Counter::class.java)
        val first = TaggedHolder(store, factory, v1.a_2.b).get(cls)
        /**
         * A second holder with other extras over the same store gets the stored instance without
         * calling the factory, so keys ends with one entry.
         */
        assertSame(first, TaggedHolder(store, factory, 0).get(cls))
        /**
         * The default key joins the prefix with the class's canonical name, so the nested class
         * appears with a dot, not a dollar sign.
         */
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:app.core.ViewModelByKeyTest.Counter"
        assertEquals(listOf<Any?>(key), keys)
        assertSame(first, store[key])
        class Local : T_2()
        /**
         * A local class has no canonical name, so no default key can be made and get refuses it.
         */
        assertThrows(IllegalArgumentException::class.java) { TaggedHolder(Y_2(), null, 0).get(ClassReferences.classOf(Local::class.java)) }
    }
}
