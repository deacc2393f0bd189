/*
 * Runs MainActivity against the stub backend and checks the side menu, the feed lists it opens,
 * paging, refresh, the error state, search, the newspaper pager, settings, the exit prompt, row
 * taps and drawer highlighting. start waits until the drawer holds all eight groups. shownFeed
 * then waits until the content frame shows a FeedListFragment2 with an exact item count, which is
 * how each test knows a page has arrived. Several tests read FeedListFragment2's feeds, listView,
 * page, scrollListener and swipeRefreshLayout fields directly.
 */
package tr.com.zalvirex.tgrt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.com.zalvirex.tgrt.TestSupport;
import tr.com.zalvirex.tgrt.activities.FeedDetailActivity;
import tr.com.zalvirex.tgrt.activities.GalleryActivity;
import tr.com.zalvirex.tgrt.activities.MainActivity;
import tr.com.zalvirex.tgrt.adapter.DrawerMenuAdapter;
import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.view.HackyViewPager;

/** MainActivity with its side menu and the screens it opens, served by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Group positions: home, GAZETELER, GÜNDEM, SPOR (with FUTBOL), EKONOMİ, then the fixed gallery and video entries. */
    private static final int NEWSPAPERS = 1, GUNDEM = 2, SPOR = 3;

    private MainActivity activity;

    @After
    public void close() {
        TestSupport.closeAll();
    }

    private ExpandableListView drawer() {
        return (ExpandableListView) activity.findViewById(R.id.left_drawer);
    }

    private DrawerMenuAdapter drawerAdapter() {
        return (DrawerMenuAdapter) drawer().getExpandableListAdapter();
    }

    private void start() throws Exception {
        activity = TestSupport.launch(MainActivity.class);
        // Eight groups mean the menu answer is in; with fewer groups, lookups by the group
        // constants could fail.
        TestSupport.idleUntil(() -> drawerAdapter().getGroupCount() == 8);
    }

    private FeedListFragment2 shownFeed(int size) throws InterruptedException {
        // Waits for an exact size, so a list still missing a page, or already holding the next
        // one, keeps waiting until the ten-second limit.
        TestSupport.idleUntil(() -> shown() instanceof FeedListFragment2 && ((FeedListFragment2) shown()).feeds.size() == size);
        return (FeedListFragment2) shown();
    }

    private Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void clickGroup(int group) {
        // Group numbers are turned into flat list positions, because expanded groups shift the
        // flat positions of the groups below them.
        drawer().performItemClick(null, drawer().getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
    }

    private View row(FeedListFragment2 feed, int position) {
        // Builds a fresh row from the adapter with no recycled view, so rows that are off screen
        // can be checked too.
        return feed.feedAdapter.getView(position, null, feed.listView);
    }

    @Test
    public void menuLoadsAndACategoryOpensItsFeed() throws Exception {
        start();
        assertEquals("GAZETELER", drawerAdapter().getMenuItem(NEWSPAPERS).getName());
        assertEquals("VİDEO HABER", drawerAdapter().getMenuItem(7).getName());
        assertEquals("FUTBOL", drawerAdapter().getSubcategory(SPOR, 0).getName());

        clickGroup(GUNDEM);
        // GÜNDEM's first page has ten items, and both the row's category label and the application
        // title read GÜNDEM.
        FeedListFragment2 feed = shownFeed(10);
        assertEquals("GÜNDEM", CoreApplication.getInstance().getTitle());
        assertEquals("GÜNDEM", ((TextView) row(feed, 0).findViewById(R.id.feedTypeTitle)).getText().toString());
    }

    @Test
    public void homeFeedRowsShowTitleAndTheVideoIcon() throws Exception {
        start();
        FeedListFragment2 home = shownFeed(12);
        assertEquals("ANA SAYFA", CoreApplication.getInstance().getTitle());
        View first = row(home, 0);
        assertEquals("İstanbul'da metrobüs seferlerine yeni düzenleme", ((TextView) first.findViewById(R.id.feedTitleTxt)).getText().toString());
        // The first home item has no video icon; the third has one.
        assertEquals(View.GONE, first.findViewById(R.id.feedTypeIcon).getVisibility());
        assertEquals(View.VISIBLE, row(home, 2).findViewById(R.id.feedTypeIcon).getVisibility());
    }

    @Test
    public void pagingLoadsUntilAnEmptyPageAndPullToRefreshStartsItAgain() throws Exception {
        start();
        clickGroup(GUNDEM);
        FeedListFragment2 feed = shownFeed(10);
        // Scrolling to the last row loads the next page, which adds one item, and the loading
        // footer is still there afterwards.
        scrollToEnd(feed);
        shownFeed(11);
        assertEquals(1, feed.listView.getFooterViewsCount());

        // The following page is empty, so the footer goes away and loading stops.
        scrollToEnd(feed);
        TestSupport.idleUntil(() -> feed.listView.getFooterViewsCount() == 0);
        assertFalse(feed.scrollListener.isLoading());
        // Another idle scroll at the end leaves page at 3, so after an empty page no further
        // request is made.
        feed.scrollListener.onScrollStateChanged(feed.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(3, feed.page);

        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection and onRefresh is called directly; getDeclaredField throws if the
        // library has no field of that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefreshLayout)).onRefresh();
        // Refresh empties the list at once, then reloads the first ten items and brings the footer
        // back, so paging works again.
        assertEquals(0, feed.feeds.size());
        shownFeed(10);
        assertEquals(1, feed.listView.getFooterViewsCount());
        scrollToEnd(feed);
        shownFeed(11);
    }

    private static void scrollToEnd(FeedListFragment2 feed) throws InterruptedException {
        ListView list = feed.listView;
        int last = feed.feeds.size() - 1;
        // Selecting the last row is not enough on its own; measuring and laying out the list at
        // its own size places the rows so that getLastVisiblePosition reflects the selection.
        list.setSelection(last);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(list.getLastVisiblePosition() >= last);
        // Reporting the idle scroll state is what makes the listener check whether the end of the
        // list has been reached.
        feed.scrollListener.onScrollStateChanged(feed.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void anEmptyFirstPageShowsTheErrorStateAndATapRetries() throws Exception {
        start();
        // A feed for category 13 is put into the frame by hand; the backend gives it an empty
        // first page, which must show the error state.
        FeedListFragment2 feed = FeedListFragment2.newFeedInstance("13", "0", "EKONOMİ", false, null);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, feed).commit();
        TestSupport.idleUntil(() -> feed.getView() != null && feed.getView().findViewById(R.id.error_message) != null
                && feed.getView().findViewById(R.id.error_message).isShown());
        TextView message = (TextView) feed.getView().findViewById(R.id.error_message);
        assertEquals(activity.getString(R.string.error_service), message.getText().toString());

        ((View) message.getParent()).performClick();
        assertFalse(message.isShown());
        TestSupport.idleUntil(message::isShown);
    }

    @Test
    public void searchListsTheMatchingItems() throws Exception {
        start();
        shownFeed(12);
        // The options menu is inflated into a standalone MenuBuilder so that the search item's
        // SearchView can be reached and driven.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // Submitting a query that differs in case and holds an ampersand must list exactly the one
        // matching item.
        search.setQuery("Kar & grip", true);
        FeedListFragment2 results = shownFeed(1);
        assertEquals("Sağlık Bakanlığı'ndan kar & grip uyarısı", results.feeds.get(0).getTitle());
    }

    @Test
    public void newspapersEntryShowsThePagerTitledByPaper() throws Exception {
        start();
        clickGroup(NEWSPAPERS);
        HackyViewPager pager = (HackyViewPager) activity.findViewById(R.id.newspaper_pager);
        TestSupport.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Two papers give two pager pages, each titled with its paper's name.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Günaydın Gazetesi", pager.getAdapter().getPageTitle(0));
        assertEquals("Akşam Postası", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void settingsKeepTheNotificationsBoxAndTheFontSize() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.settings);
        TestSupport.idleUntil(() -> shown() instanceof SettingsFragment && ((SettingsFragment) shown()).getView() != null);
        View settings = ((SettingsFragment) shown()).getView();
        CheckBox notifications = (CheckBox) settings.findViewById(R.id.notifications_check_box);
        // Notifications start on, and tapping their container row rather than the box switches
        // them off.
        assertTrue(notifications.isChecked());
        settings.findViewById(R.id.notifications_container).performClick();
        ((SeekBar) settings.findViewById(R.id.font_size_seek_bar)).setProgress(4);
        // Progress 4 sizes the sample text at 20 sp, compared in pixels through scaledDensity.
        assertEquals(20f * activity.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) settings.findViewById(R.id.font_size_info)).getTextSize(), 0.01f);

        shadowOf(activity).clickMenuItem(R.id.settings);
        // Reopening settings must build a new view, so the checks below read restored state and
        // not the old widgets.
        TestSupport.idleUntil(() -> shown() instanceof SettingsFragment && ((SettingsFragment) shown()).getView() != settings
                && ((SettingsFragment) shown()).getView() != null);
        View again = ((SettingsFragment) shown()).getView();
        assertFalse(((CheckBox) again.findViewById(R.id.notifications_check_box)).isChecked());
        assertEquals(4, ((SeekBar) again.findViewById(R.id.font_size_seek_bar)).getProgress());
        // The notification setting is stored as false under its preference key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.notifications_preference_key), true));
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        start();
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(activity::isFinishing);
    }

    @Test
    public void feedRowsOpenByType() throws Exception {
        start();
        FeedListFragment2 home = shownFeed(12);
        // Row 3 is gallery 1004 and opens GalleryActivity; row 0 is item 1001 and opens the detail
        // screen.
        row(home, 3).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("1004", gallery.getStringExtra("id"));

        row(home, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));

        row(home, 6).performClick();
        // Row 6 starts no activity; instead the home feed empties and loads its twelve items
        // again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, home.feeds.size());
        shownFeed(12);
    }

    @Test
    public void drawerHighlightsTheChosenGroupAndChild() throws Exception {
        start();
        drawer().expandGroup(SPOR);
        // The SPOR group is expanded first so that its FUTBOL child has a flat position to click.
        drawer().performItemClick(null, drawer().getFlatListPosition(ExpandableListView.getPackedPositionForChild(SPOR, 0)), 0);
        shownFeed(1);
        // The title joins the group name and the child name.
        assertEquals("SPOR - FUTBOL", CoreApplication.getInstance().getTitle());

        int chosen = activity.getResources().getColor(R.color.primary_color_dark);
        int plain = activity.getResources().getColor(R.color.primary_color);
        // The chosen group and child draw primary_color_dark and another group draws
        // primary_color; reading the colour this way requires the backgrounds to be
        // ColorDrawables.
        assertEquals(chosen, background(drawerAdapter().getGroupView(SPOR, true, null, drawer())));
        assertEquals(plain, background(drawerAdapter().getGroupView(GUNDEM, false, null, drawer())));
        assertEquals(chosen, background(drawerAdapter().getChildView(SPOR, 0, true, null, drawer())));
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
