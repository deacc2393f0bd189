/*
 * Launcher screen with a drawer whose groups are the fixed DrawerListItem entries followed by
 * categories loaded from the server. A click on a group or subcategory marks it selected, sets the
 * shared title and subtitle and swaps the content frame to a feed list; the newspaper category
 * shows a pager instead, and the search box and settings item also replace the content. The
 * content frame and the newspaper pager are never both visible. RefreshEvent from the event bus
 * reloads the shown list while the screen is started.
 */
package tr.com.zalvirex.tgrt.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dijitalvarliklar.netgazete.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import tr.com.zalvirex.tgrt.adapter.DefaultDrawerMenuAdapter;
import tr.com.zalvirex.tgrt.adapter.DrawerMenuAdapter;
import tr.com.zalvirex.tgrt.adapter.NewspaperPagerAdapter;
import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.event.RefreshEvent;
import tr.com.zalvirex.tgrt.fragments.FeedListFragment;
import tr.com.zalvirex.tgrt.fragments.FeedListFragment2;
import tr.com.zalvirex.tgrt.fragments.SettingsFragment;
import tr.com.zalvirex.tgrt.gson.RequestManager;
import tr.com.zalvirex.tgrt.model.Constants;
import tr.com.zalvirex.tgrt.model.DrawerListItem;
import tr.com.zalvirex.tgrt.model.LeftMenuItem;
import tr.com.zalvirex.tgrt.model.LeftMenuItemSubcategories;
import tr.com.zalvirex.tgrt.model.LeftMenuResponseModel;
import tr.com.zalvirex.tgrt.model.NewspaperResponseModel;
import tr.com.zalvirex.tgrt.network.LeftMenuRequest;
import tr.com.zalvirex.tgrt.network.NewspaperRequest;
import tr.com.zalvirex.tgrt.utils.DialogHelper;
import tr.com.zalvirex.tgrt.view.HackyViewPager;

/**
 * Launcher: the side menu of categories, and in the content area a feed list, search results,
 * the newspapers or the settings.
 */
public final class MainActivity extends AppCompatActivity {

    /** The fixed menu entry of the newspapers (LeftMenuRequest). */
    private static final String NEWSPAPER_FEED_TYPE = "100";

    private DrawerLayout drawerLayout;
    private ExpandableListView drawerList;
    private View contentFrame;
    private HackyViewPager newspaperPager;
    private DrawerMenuAdapter drawerAdapter;
    /**
     * The same list is handed to the drawer adapter, so adding categories here and notifying the
     * adapter makes them appear.
     */
    private final List<LeftMenuItem> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
        contentFrame = findViewById(R.id.content_frame);
        newspaperPager = (HackyViewPager) findViewById(R.id.newspaper_pager);

        // The toggle is synced after the listener is set so the home icon matches the drawer's
        // current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        drawerAdapter = new DefaultDrawerMenuAdapter(this, Arrays.asList(DrawerListItem.values()), menuItems);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return onMenuGroupClick(groupPosition);
            }
        });
        drawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A child click is consumed so the list does not run its default handling, and the
                // feed opens with the category as title and the subcategory as subtitle.
                LeftMenuItemSubcategories subcategory = drawerAdapter.getSubcategory(groupPosition, childPosition);
                select(groupPosition, childPosition, drawerAdapter.getMenuItem(groupPosition).getName(), subcategory.getName());
                showFeed(FeedListFragment2.newFeedInstance(subcategory.getId(), subcategory.getFeedType(), subcategory.getName(), false, null));
                return true;
            }
        });

        RequestManager.getInstance(this).addToRequestQueue(new LeftMenuRequest(Constants.CATEGORY_URL,
                new Response.Listener<LeftMenuResponseModel>() {
                    @Override
                    public void onResponse(LeftMenuResponseModel response) {
                        // Categories are appended after the fixed entries, so their group
                        // positions start at DrawerListItem.values().length.
                        menuItems.addAll(response.getLeftMenuItems());
                        drawerAdapter.notifyDataSetChanged();
                    }
                }, new ServiceErrorListener()));

        // Only on a first start; after recreation the fragment manager restores the content that
        // was shown.
        if (savedInstanceState == null) {
            onMenuGroupClick(DrawerListItem.HOME_PAGE.ordinal());
        }
    }

    /**
     * A fixed entry or a category without subcategories opens its screen; a category with
     * subcategories is left to expand.
     */
    private boolean onMenuGroupClick(int groupPosition) {
        // Positions below the count of fixed entries are fixed entries, and each of them opens the
        // homepage list.
        if (groupPosition < DrawerListItem.values().length) {
            select(groupPosition, 0, getString(DrawerListItem.values()[groupPosition].getStringResId()), null);
            showFeed(FeedListFragment2.newSearchInstance(Constants.HOMEPAGE_URL, false, null));
            return true;
        }
        LeftMenuItem item = drawerAdapter.getMenuItem(groupPosition);
        // Returning false lets the expandable list expand or collapse the group itself; nothing is
        // selected in that case.
        if (!item.getLeftMenuItemSubcategoriesArrayList().isEmpty()) {
            return false;
        }
        select(groupPosition, 0, item.getName(), null);
        // The newspaper category is known by its feed type and opens the pager instead of a feed
        // list.
        if (NEWSPAPER_FEED_TYPE.equals(item.getFeedType())) {
            showNewspapers();
        } else {
            showFeed(FeedListFragment2.newFeedInstance(item.getId(), item.getFeedType(), item.getName(), false, null));
        }
        return true;
    }

    /**
     * Groups are selected with child 0. The key marks the highlighted row, and the title and
     * subtitle stored in the application make up the full screen title; a null subtitle clears the
     * previous one.
     */
    private void select(int groupPosition, int childPosition, String title, String subtitle) {
        drawerAdapter.setSelectedKey(DrawerMenuAdapter.makeKey(groupPosition, childPosition));
        drawerAdapter.setSelectedGroup(groupPosition);
        CoreApplication.getInstance().setTitle(title);
        CoreApplication.getInstance().setSubtitle(subtitle);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void showFeed(Fragment fragment) {
        // The pager is hidden first so only the new fragment shows, whatever was on screen before.
        newspaperPager.setVisibility(View.GONE);
        contentFrame.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    private void showNewspapers() {
        // The views switch only when the answer arrives; on failure the current content stays and
        // an error dialog is shown.
        RequestManager.getInstance(this).addToRequestQueue(new NewspaperRequest(Constants.NEWSPAPER_URL,
                new Response.Listener<NewspaperResponseModel>() {
                    @Override
                    public void onResponse(NewspaperResponseModel response) {
                        contentFrame.setVisibility(View.GONE);
                        newspaperPager.setVisibility(View.VISIBLE);
                        newspaperPager.setAdapter(new NewspaperPagerAdapter(getSupportFragmentManager(), response.getNewspaperList()));
                    }
                }, new ServiceErrorListener()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The search box is collapsed before the results replace the content; the search
                // instance gets no url and the query instead.
                MenuItemCompat.collapseActionView(searchItem);
                showFeed(FeedListFragment2.newSearchInstance(null, true, query));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves each keystroke to the search view's default handling, so typing
                // alone starts no search.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.settings:
                showFeed(SettingsFragment.newInstance());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only with the drawer closed does back ask whether to
        // leave.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        DialogHelper.showExitDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The shown feed loads again.
     */
    public void onEvent(RefreshEvent event) {
        // Only feed lists can reload, so settings or any other fragment ignores the event.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof FeedListFragment) {
            ((FeedListFragment) fragment).refresh();
        }
    }

    /**
     * Shared by the menu and newspaper requests; the dialog has no action, so the screen stays
     * open after it.
     */
    private final class ServiceErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            DialogHelper.showServiceError(MainActivity.this, null);
        }
    }
}
