package app.router.service

/** A routed data service: the account refresh ([app.sync.refresh.RefreshWorker]) asks it to drop its history. */
interface DataService {
    fun clearHistory()
}
