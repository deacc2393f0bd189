/*
 * Shows a gallery's photos in a pager, one page per photo, after loading the gallery by its id.
 * The title and url from the intent go to the action bar, to the shared screen title used for
 * analytics, and to every page. An empty gallery or a failed request shows an error dialog whose
 * button closes the screen, and the single request is cancelled in onDestroy.
 */
package tr.com.zalvirex.tgrt.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dijitalvarliklar.netgazete.R;

import tr.com.zalvirex.tgrt.adapter.GalleryPagerAdapter;
import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.gson.RequestManager;
import tr.com.zalvirex.tgrt.model.Constants;
import tr.com.zalvirex.tgrt.model.GalleryDetailResponseModel;
import tr.com.zalvirex.tgrt.network.GalleryDetailRequest;
import tr.com.zalvirex.tgrt.utils.AnalyticsTracker;
import tr.com.zalvirex.tgrt.utils.DialogHelper;
import tr.com.zalvirex.tgrt.view.HackyViewPager;

/**
 * A gallery's photos, one page each; the pages share the gallery's title and url.
 */
public final class GalleryActivity extends AppCompatActivity {

    /**
     * The gallery request, set in onCreate so onDestroy can cancel it.
     */
    private Request<?> request;

    /**
     * All three extras are read back in onCreate: the id builds the request url, the url and title
     * are passed to the pages.
     */
    public static void launchGallery(Context context, String id, String url, String title) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        final HackyViewPager pager = (HackyViewPager) findViewById(R.id.gallery_pager);
        final String url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        // Stored here so the tracking in onStart reports this gallery's title.
        CoreApplication.getInstance().setDetail(title);

        request = RequestManager.getInstance(this).addToRequestQueue(new GalleryDetailRequest(
                Constants.GALLERY_ITEM_URL + getIntent().getStringExtra("id"),
                new Response.Listener<GalleryDetailResponseModel>() {
                    @Override
                    public void onResponse(GalleryDetailResponseModel response) {
                        // An answer with no photos is treated like a failed request, since there
                        // is no page to show.
                        if (response.getGalleryDetailArrayList().isEmpty()) {
                            showError();
                        } else {
                            pager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(), response, url, title));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showError();
                    }
                }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on each start, so coming back to the gallery counts as another view.
        AnalyticsTracker.getInstance(this).trackScreen(CoreApplication.getInstance().getFullTitle());
    }

    /**
     * An answer that comes after the screen is gone is dropped.
     */
    @Override
    protected void onDestroy() {
        request.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return true;
    }

    /**
     * Nothing to show: the dialog's OK closes the screen.
     */
    private void showError() {
        DialogHelper.showServiceError(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }
}
