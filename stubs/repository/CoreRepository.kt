// Stands in for an R8-named repository object that TaggedHolder kind 24 holds.
package repository

class CoreRepository
