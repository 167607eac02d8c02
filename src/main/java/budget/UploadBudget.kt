package budget

/** Counts uploads until they reach the limit. */
class UploadBudget {
    var limit: Int = 0
    var used: Int = 0
}
