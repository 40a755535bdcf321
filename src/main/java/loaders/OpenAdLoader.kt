package loaders

import callbacks.AppOpenAdCallback

/**
 * Hears the end of an open ad's show.
 */
open class OpenAdLoader : AppOpenAdCallback()
