package resource

typealias Resource = app.driver.util.Resource<*>
typealias FailureResource = app.driver.util.Resource.Error
