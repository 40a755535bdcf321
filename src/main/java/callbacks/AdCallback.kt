/*
 * A base whose methods do nothing by default, so subclasses override only the events they need.
 */
package callbacks

/**
 * What an ad load or show reports back; a chain step moves on from onError.
 */
open class AdCallback {
    open fun onError(error: String) {}

    open fun onDismissed() {}
}
