// Stands in for an R8-merged interface that CompatHelper implements without members.
package j0

interface a_2
