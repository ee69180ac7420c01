package app.service.status

/**
 * The result-code service that the diagnostics hub looks up in the router's service table by a hidden name:
 * [status] is -1, 0, 1 or 2 (any other value, or no such service, shows as unknown).
 */
interface StatusService {
    fun status(): Int
}
