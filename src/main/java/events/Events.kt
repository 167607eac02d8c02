package events

/** A new instance each time, so two refreshes are two events. */
class RefreshEvent

object ResetEvent
