// Stands in for Hilt's ViewModelComponent builder and Play Services' Api (LocationServices.API), merged by R8.
package support

class ApiSettings(@JvmField val applicationComponent: Any?, retainedComponent: Any?)
