/*
 * Loads one article by the type and id in its starting intent, shows it with its videos, then
 * loads its comments and a list of recommended links. Each network call goes through send or
 * loadComments into the requests list, and all of them are cancelled in onDestroy so no answer
 * reaches a destroyed screen. The comment dialog posts through postComment and reloads the
 * comments on success. Font-size changes arrive as PageChangeEvent on the event bus while the
 * screen is started and are applied to the four text views.
 */
package tr.com.zalvirex.tgrt.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dijitalvarliklar.netgazete.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import tr.com.zalvirex.tgrt.adapter.VideoListAdapter;
import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.event.PageChangeEvent;
import tr.com.zalvirex.tgrt.gson.RequestManager;
import tr.com.zalvirex.tgrt.model.Comment;
import tr.com.zalvirex.tgrt.model.CommentPost;
import tr.com.zalvirex.tgrt.model.CommentPostResponseModel;
import tr.com.zalvirex.tgrt.model.CommentResponseModel;
import tr.com.zalvirex.tgrt.model.Constants;
import tr.com.zalvirex.tgrt.model.EngageyaRec;
import tr.com.zalvirex.tgrt.model.EngageyaResponseModel;
import tr.com.zalvirex.tgrt.model.FeedDetail;
import tr.com.zalvirex.tgrt.network.CommentPostRequest;
import tr.com.zalvirex.tgrt.network.EngageyaRequest;
import tr.com.zalvirex.tgrt.network.FeedDetailRequest;
import tr.com.zalvirex.tgrt.utils.AnalyticsTracker;
import tr.com.zalvirex.tgrt.utils.DialogHelper;
import tr.com.zalvirex.tgrt.utils.NetworkUtils;
import tr.com.zalvirex.tgrt.utils.PreferenceUtils;
import tr.com.zalvirex.tgrt.utils.ShareUtils;
import tr.com.zalvirex.tgrt.utils.dialogs.LoadingDialog;
import tr.com.zalvirex.tgrt.utils.dialogs.SnackbarBuilder;
import tr.com.zalvirex.tgrt.view.CustomTextView;
import tr.com.zalvirex.tgrt.view.FontSizeDialog;

/**
 * An article with its related videos, comments and recommendations.
 */
public final class FeedDetailActivity extends AppCompatActivity {

    /**
     * Item id from the intent; the comment list and comment post urls are built from it.
     */
    private String id;
    /**
     * Null until the detail request answers, so the share item does nothing before then.
     */
    private FeedDetail detail;
    private LoadingDialog loading;
    /**
     * The latest comment dialog; postComment closes it once the server accepts the message.
     */
    private AlertDialog sendDialog;
    private CustomTextView title, date, spot, content;
    private LinearLayout videos, comments, recommendations;
    /** Requests of this screen, cancelled when it is destroyed. */
    private final List<Request<?>> requests = new ArrayList<>();

    /**
     * Opens the detail without a transition; the flags are added to the intent, such as when
     * starting from a non-activity context.
     */
    public static void start(Context context, String id, String type, int flags) {
        context.startActivity(intent(context, id, type).addFlags(flags));
    }

    /**
     * Opens the detail with the row's photo as the shared element of the transition.
     */
    public static void startWithTransition(Activity activity, String id, String type, View sharedView) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "photo");
        ActivityCompat.startActivity(activity, intent(activity, id, type), options.toBundle());
    }

    /**
     * Both start methods build the intent here, so the "id" and "type" extras onCreate reads are
     * always set the same way.
     */
    private static Intent intent(Context context, String id, String type) {
        return new Intent(context, FeedDetailActivity.class).putExtra("id", id).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        title = (CustomTextView) findViewById(R.id.detail_title);
        date = (CustomTextView) findViewById(R.id.detail_date);
        spot = (CustomTextView) findViewById(R.id.detail_spot);
        content = (CustomTextView) findViewById(R.id.detail_content);
        videos = (LinearLayout) findViewById(R.id.detail_videos);
        comments = (LinearLayout) findViewById(R.id.detail_comments);
        recommendations = (LinearLayout) findViewById(R.id.detail_recommendations);
        // The preference holds an offset from the default size the layout uses.
        adjustTextSize(PreferenceUtils.getInt(this, getString(R.string.font_size_preference_key), 0));

        // The type becomes a path segment before the id: type "news" and id "42" give
        // FEED_DETAIL_URL + "news/42".
        id = getIntent().getStringExtra("id");
        String url = Constants.FEED_DETAIL_URL + getIntent().getStringExtra("type") + "/" + id;
        // The dialog stays up until either listener dismisses it; on failure the error dialog's
        // button finishes the screen.
        loading = LoadingDialog.showLoading(this);
        send(new FeedDetailRequest(url, new Response.Listener<FeedDetail>() {
            @Override
            public void onResponse(FeedDetail response) {
                loading.dismiss();
                show(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                DialogHelper.showDetailError(FeedDetailActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bus only delivers to this screen between onStart and onStop, so a font change made
        // while it is stopped is not applied.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels every detail, comment, recommendation and post request that was queued,
        // including reloads of the comments.
        for (Request<?> request : requests) {
            request.cancel();
        }
        loading.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Share needs the loaded title and url, so before the detail arrives the item is consumed
        // and does nothing.
        if (itemId == R.id.share) {
            if (detail != null) {
                ShareUtils.share(this, detail.getTitle(), detail.getUrl());
            }
        } else if (itemId == R.id.comment) {
            showSendDialog();
        } else if (itemId == R.id.font_size) {
            FontSizeDialog.showFontSizeDialog(this);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Font size changes from FontSizeDialog, as a difference in sp. */
    public void onEvent(PageChangeEvent event) {
        adjustTextSize(event.getSizeDifference());
    }

    /**
     * Adds the same difference to the title, date, spot and content; at start the stored offset is
     * applied once, after that each event applies its own difference.
     */
    private void adjustTextSize(int difference) {
        for (CustomTextView textView : new CustomTextView[]{title, date, spot, content}) {
            textView.adjustTextSize(difference);
        }
    }

    private void show(FeedDetail response) {
        detail = response;
        // The detail is stored first so that sharing and the recommendation url can use it.
        Glide.with(this).load(detail.getImageUrl()).into((ImageView) findViewById(R.id.detail_photo));
        title.setText(detail.getTitle());
        date.setText(detail.getDate());
        spot.setText(detail.getSpot());
        content.setText(Html.fromHtml(detail.getContent()));
        ((TextView) findViewById(R.id.detail_view_count)).setText(getString(R.string.detail_view_count, detail.getViewCount()));

        VideoListAdapter adapter = new VideoListAdapter(this, detail);
        // Each video row is built by the adapter with no recycled view and added straight into the
        // layout, so every row stays in the view.
        for (int i = 0; i < adapter.getCount(); i++) {
            videos.addView(adapter.getView(i, null, videos));
        }
        // Playback starts only when the detail carries a non-empty video url; otherwise the video
        // view keeps its layout visibility.
        if (detail.getVideoUrl() != null && !detail.getVideoUrl().isEmpty()) {
            playVideo(detail.getVideoUrl());
        }

        // The detail title is stored before tracking, so getFullTitle can include it in the screen
        // name.
        CoreApplication.getInstance().setDetail(detail.getTitle());
        AnalyticsTracker.getInstance(getApplicationContext()).trackScreen(CoreApplication.getInstance().getFullTitle());

        loadComments();
        // The recommendation url is ENGAGEYA_URL followed by the article url; no error listener is
        // passed, and each answered title becomes a line that opens its link outside the app.
        send(new EngageyaRequest(Constants.ENGAGEYA_URL + detail.getUrl(), new Response.Listener<EngageyaResponseModel>() {
            @Override
            public void onResponse(EngageyaResponseModel model) {
                for (final EngageyaRec rec : model.getRecs()) {
                    addLine(recommendations, rec.getTitle()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rec.getUrl())));
                        }
                    });
                }
            }
        }, null));
    }

    /**
     * The view is made visible only when there is something to play.
     */
    private void playVideo(String videoUrl) {
        VideoView videoView = (VideoView) findViewById(R.id.detail_video);
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                DialogHelper.showVideoError(FeedDetailActivity.this, null);
                // Returning true marks the error as handled, so the player does not also report
                // completion.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    private void loadComments() {
        // Added to requests directly rather than through send, so each reload after a post is
        // cancelled on destroy as well.
        requests.add(RequestManager.getInstance(this).getComments(Constants.COMMENTS_URL + id, new Response.Listener<CommentResponseModel>() {
            @Override
            public void onResponse(CommentResponseModel model) {
                // Clearing first makes a reload replace the list instead of adding the same
                // comments again.
                comments.removeAllViews();
                for (Comment comment : model.getCommentList()) {
                    // Each comment shows as one line of user and date, then its message below.
                    addLine(comments, comment.getUsername() + " · " + comment.getDate() + "\n" + comment.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The backend answers an item without comments with an error.
                comments.removeAllViews();
                addLine(comments, getString(R.string.detail_no_comments));
            }
        }));
    }

    private void showSendDialog() {
        // A new input view and dialog are made each time, so an earlier message does not carry
        // over.
        View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        final EditText input = (EditText) view.findViewById(R.id.comment_input);
        sendDialog = DialogHelper.showSendDialog(this, view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment(input.getText().toString());
            }
        });
    }

    private void postComment(String message) {
        // The message is sent together with the device's local IP address.
        CommentPost post = new CommentPost(message, NetworkUtils.getLocalIpAddress());
        send(new CommentPostRequest(Constants.POST_COMMENT_URL + id, post, new Response.Listener<CommentPostResponseModel>() {
            @Override
            public void onResponse(CommentPostResponseModel response) {
                // A rejected post keeps the dialog open with its text, so the user can send it
                // again.
                if (response.getStatus()) {
                    sendDialog.dismiss();
                    showSnackbar(R.string.detail_comment_sent);
                    loadComments();
                } else {
                    showSnackbar(R.string.detail_comment_failed);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showSnackbar(R.string.detail_comment_failed);
            }
        }));
    }

    private void showSnackbar(int message) {
        new SnackbarBuilder().setView(findViewById(R.id.detail_scroll)).setMessage(getString(message))
                .build().getSnackbar().show();
    }

    /**
     * Returns the new line so the caller can attach a click action, as the recommendations do.
     */
    private TextView addLine(LinearLayout list, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        list.addView(line);
        return line;
    }

    /**
     * Queues the request and keeps the returned request so onDestroy can cancel it.
     */
    private void send(Request<?> request) {
        requests.add(RequestManager.getInstance(this).addToRequestQueue(request));
    }
}
