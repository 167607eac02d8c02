package preferences

typealias PrefManager = prefs.PrefManager
