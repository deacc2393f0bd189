/*
 * Shows one gallery image in a zoomable PhotoView, with its HTML description in a sliding-up panel
 * and a share menu item for the feed. The image and text come from a parcelable GalleryDetail in
 * the arguments. A tap on the photo, or a PhotoTapEvent posted on the default EventBus while the
 * fragment is started, toggles the description: visible text hides, and hidden text shows only if
 * it is not empty. A global layout listener sizes the panel from the description's line count.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dijitalvarliklar.netgazete.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import tr.com.zalvirex.tgrt.event.PhotoTapEvent;
import tr.com.zalvirex.tgrt.model.GalleryDetail;
import tr.com.zalvirex.tgrt.utils.ShareUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public final class GalleryFragment extends BaseFragment {

    TextView description;
    private GalleryDetail gallery;

    private String feedUrl;
    private String feedTitle;

    public static GalleryFragment newInstance(GalleryDetail galleryDetail, String feedUrl, String feedTitle) {
        GalleryFragment galleryFragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("gallery_feed_object", galleryDetail);
        bundle.putString("feedUrl", feedUrl);
        bundle.putString("feedTitle", feedTitle);
        galleryFragment.setArguments(bundle);
        return galleryFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_gallery_pager, container, false);

        // Arguments are read here, not in onCreate, so they are read again each time the view is
        // recreated.
        gallery = getArguments().getParcelable("gallery_feed_object");

        feedUrl = getArguments().getString("feedUrl");
        feedTitle = getArguments().getString("feedTitle");

        final PhotoView gallery_image = (PhotoView) view.findViewById(R.id.gallery_image);
        description = (TextView) view.findViewById(R.id.gallery_image_description);

        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        // The inflated root itself must be a SlidingUpPanelLayout for this cast to succeed.
        final SlidingUpPanelLayout mLayout = (SlidingUpPanelLayout) view;

        Glide.with(getActivity()).load(gallery.getUrl()).into(gallery_image);

        if (!TextUtils.isEmpty(gallery.getDescription())) {

            // The description starts visible only while the support action bar is showing, which
            // requires the host to be an AppCompatActivity with an action bar.
            if (((AppCompatActivity) getActivity()).getSupportActionBar().isShowing()) {
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            // The text is set even while hidden, so a later tap can reveal it; it is parsed as
            // HTML, so markup in the description is rendered.
            description.setText(Html.fromHtml(gallery.getDescription()));

        } else {

            description.setVisibility(View.GONE);

        }

        gallery_image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {

                if (description.getVisibility() == View.VISIBLE) {

                    description.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(description.getText().toString())) {

                    description.setVisibility(View.VISIBLE);

                }

            }
        });


        // Runs on every layout pass of the tree, so the panel height and scroll padding are
        // recomputed once the text has wrapped.
        description.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Sliding panel height follows the number of description lines
                if (description.getLineCount() > 1) {
                    mLayout.setPanelHeight(50);
                    description.setGravity(Gravity.CENTER_VERTICAL);
                } else
                    mLayout.setPanelHeight(20);
                // The scroll view's top padding matches the panel height just set, and its bottom
                // padding copies the panel layout's own bottom padding.
                scrollView.setPadding(0, mLayout.getPanelHeight(), 0, mLayout.getPaddingBottom());

            }
        });

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the share item.
        this.setHasOptionsMenu(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.share:

                ShareUtils.share(getActivity(), feedTitle, feedUrl);

                return true;

            default:

                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    protected int getHeaderImageRes() {

        return R.mipmap.ic_launcher;

    }

    @Override
    public void onStart() {

        super.onStart();

        // Registering in onStart and unregistering in onStop limits PhotoTapEvent delivery to the
        // time the fragment is started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {

        EventBus.getDefault().unregister(this);

        super.onStop();

    }

    /**
     * EventBus delivers posted PhotoTapEvent objects to this public onEvent method by naming
     * convention; it applies the same toggle as the photo tap listener.
     */
    public void onEvent(PhotoTapEvent photoTapEvent) {

        if (description.getVisibility() == View.VISIBLE) {

            description.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(description.getText().toString())) {

            description.setVisibility(View.VISIBLE);

        }

    }
}
