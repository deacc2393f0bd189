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
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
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
        TestSupport.idleUntil(() -> drawerAdapter().getGroupCount() == 8);
    }

    private FeedListFragment2 shownFeed(int size) throws InterruptedException {
        TestSupport.idleUntil(() -> shown() instanceof FeedListFragment2 && ((FeedListFragment2) shown()).feeds.size() == size);
        return (FeedListFragment2) shown();
    }

    private Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void clickGroup(int group) {
        drawer().performItemClick(null, drawer().getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
    }

    private View row(FeedListFragment2 feed, int position) {
        return feed.feedAdapter.getView(position, null, feed.listView);
    }

    @Test
    public void menuLoadsAndACategoryOpensItsFeed() throws Exception {
        start();
        assertEquals("GAZETELER", drawerAdapter().getMenuItem(NEWSPAPERS).getName());
        assertEquals("VİDEO HABER", drawerAdapter().getMenuItem(7).getName());
        assertEquals("FUTBOL", drawerAdapter().getSubcategory(SPOR, 0).getName());

        clickGroup(GUNDEM);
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
        assertEquals(View.GONE, first.findViewById(R.id.feedTypeIcon).getVisibility());
        assertEquals(View.VISIBLE, row(home, 2).findViewById(R.id.feedTypeIcon).getVisibility());
    }
}
