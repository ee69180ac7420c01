/*
 * Unchecked exception that carries an integer code and a detail string alongside its optional
 * message.
 */
package app.config.model

class ConfigException(message: String?, val code: Int, val detail: String) :
    java.lang.IllegalStateException(message) {
}
