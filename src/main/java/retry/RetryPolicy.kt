package retry

typealias RetryPolicy = app.driver.location.RetryPolicy
