// Stand-in for kotlinx.coroutines' NodeList (the head of a job's circular handler list) under an R8 name.
package x5

open class j0_2 : C5.l_2()
