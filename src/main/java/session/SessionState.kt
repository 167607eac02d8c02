package session

/** The session as the activity receives it: the app's one SessionManager. */
interface SessionState
