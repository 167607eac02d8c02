// Stands in for kotlinx.coroutines.CoroutineScope (the scope that CoroutineScope(context) returns).
package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ServiceScope(context: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = if (context[Job] != null) context else context + Job()
}
