/*
 * Its methods do nothing by default, so a subclass such as OpenAdLoader can override only
 * onDismissed.
 */
package callbacks

/**
 * What an open ad's show reports back.
 */
open class AppOpenAdCallback {
    open fun onError(error: String) {}

    open fun onDismissed() {}
}
