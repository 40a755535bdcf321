/*
 * A single-method callback for a tapped article; as a fun interface it can take a lambda.
 */
package guide

import s2.ContentItem

fun interface GuideItemClickListener {
    fun onItemClick(content: ContentItem)
}
