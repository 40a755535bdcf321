/*
 * Drives MainActivity as a user would, through the loading shimmer, opening an article, searching,
 * the about dialog and the exit prompt. The list is filled in the background, so every list check
 * waits through idleUntil for the expected count. Dialog button clicks are followed by idle so
 * their posted handlers run.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy

import android.content.DialogInterface
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.details.DetailsActivity
import e2.AssetStorage
import mainobserver.GuideListObserver
import mainviewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class MainScreenTest : AppTest() {

    @Test
    fun listShowsShimmerWhileLoadingThenOneRowPerArticle() {
        val main = startMain()
        val shimmer = main.findViewById<View>(R.id.shimmerLayout)!!
        idleUntil { list(main).adapter!!.itemCount == 3 }
        // Once the three articles arrive, the shimmer hides and the list shows.
        assertEquals(View.GONE, shimmer.visibility)
        assertEquals(View.VISIBLE, list(main).visibility)

        val observer = GuideListObserver(main)
        // A null list puts the screen back into its loading state.
        observer.onChanged(null)
        assertEquals(View.VISIBLE, shimmer.visibility)
        assertEquals(View.GONE, list(main).visibility)
        // An unknown package gives an empty list, which still ends the loading state.
        MainViewModel(AssetStorage(main.assets)).guideItems("no.such.package").observe(main, observer)
        idleUntil { list(main).adapter!!.itemCount == 0 }
        assertEquals(View.GONE, shimmer.visibility)
    }

    @Test
    fun tappingARowOpensItsArticleAndUpClosesIt() {
        val main = startMain()
        idleUntil { list(main).adapter!!.itemCount == 3 }
        // Row 1 is the second article, and its click starts DetailsActivity for it.
        row(main, 1).performClick()

        val details = Robolectric.buildActivity(DetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Checking a lender", details.supportActionBar!!.title)
        // The article body is loaded into the WebView as HTML data, checked by two passages from
        // it.
        assertTrue(shadowOf(details.binding.webView).lastLoadDataWithBaseURL.data.contains("<body><p>Use only lenders"))
        assertTrue(shadowOf(details.binding.webView).lastLoadDataWithBaseURL.data.contains("0.4% a day is 12%"))
        // Up finishes the details page.
        details.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(details.isFinishing)
    }

    @Test
    fun searchKeepsRowsWhoseTitleMatchesWhateverTheCase() {
        val main = startMain()
        idleUntil { list(main).adapter!!.itemCount == 3 }
        val menu = MenuBuilder(main)
        main.onCreateOptionsMenu(menu)
        val search = menu.findItem(R.id.actionSearch).actionView as SearchView

        // The upper-case query still matches the lower-case title, leaving one row.
        search.setQuery("LENDER", true)
        idleUntil { list(main).adapter!!.itemCount == 1 }
        assertEquals("Checking a lender", row(main, 0).findViewById<TextView>(R.id.tvTitle)!!.text)
        search.setQuery("nothing like it", true)
        idleUntil { list(main).adapter!!.itemCount == 0 }
        // Clearing the query without submitting brings all three rows back.
        search.setQuery("", false)
        idleUntil { list(main).adapter!!.itemCount == 3 }
    }

    @Test
    fun aboutShowsTheVersionAndItsPrivacyLinkNeedsAConfig() {
        val main = startMain()
        main.onOptionsItemSelected(RoboMenuItem(R.id.actionAboutApp))
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Version 1.0.0", dialog.findViewById<TextView>(R.id.tvVersion)!!.text.toString())
        // The negative button opens the config's privacy URL.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("https://example.com/privacy", shadowOf(main).nextStartedActivity.dataString)
        main.onOptionsItemSelected(RoboMenuItem(R.id.actionAboutApp))
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The positive button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)

        // Without a config there is no URL, so the same button starts nothing.
        val bare = startMain(null)
        bare.onOptionsItemSelected(RoboMenuItem(R.id.actionAboutApp))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(shadowOf(bare).nextStartedActivity)
    }

    @Test
    fun backAsksFirstAndOnlyYesCloses() {
        val main = startMain()
        // Back first asks for confirmation, and No leaves the activity open.
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(main.isFinishing)
        // This time Yes is pressed, which finishes the activity.
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(main.isFinishing)
    }
}
