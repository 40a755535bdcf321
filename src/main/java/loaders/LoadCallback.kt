package loaders

import callbacks.AdCallback

/**
 * Hears the end of the splash's open ad loads.
 */
open class LoadCallback : AdCallback()
