/*
 * Sends each of the app's request types through the shared RequestManager queue and checks the
 * parsed model or VolleyError that comes back. Both listeners write one field, and send clears it,
 * queues the request and idles until it is set, so each request is awaited before the next starts.
 * Expected values follow from the backend's data files and routing.
 */
package tr.com.zalvirex.tgrt.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tr.com.zalvirex.tgrt.TestSupport;
import tr.com.zalvirex.tgrt.gson.RequestManager;
import tr.com.zalvirex.tgrt.model.CommentPost;
import tr.com.zalvirex.tgrt.model.CommentPostResponseModel;
import tr.com.zalvirex.tgrt.model.CommentResponseModel;
import tr.com.zalvirex.tgrt.model.Constants;
import tr.com.zalvirex.tgrt.model.EngageyaRec;
import tr.com.zalvirex.tgrt.model.EngageyaResponseModel;
import tr.com.zalvirex.tgrt.model.FeedContentsResponseModel;
import tr.com.zalvirex.tgrt.model.FeedDetail;
import tr.com.zalvirex.tgrt.model.GalleryDetailResponseModel;
import tr.com.zalvirex.tgrt.model.LeftMenuItem;
import tr.com.zalvirex.tgrt.model.LeftMenuResponseModel;
import tr.com.zalvirex.tgrt.model.Newspaper;
import tr.com.zalvirex.tgrt.model.NewspaperResponseModel;

/** The app's requests through RequestManager and OkHttpStack, answered by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    /**
     * Holds the last delivered answer: a parsed model on success, a VolleyError on failure, or
     * null while nothing has arrived.
     */
    private Object answer;
    private final Response.Listener<Object> listener = response -> answer = response;
    private final Response.ErrorListener errors = error -> answer = error;

    @SuppressWarnings({"rawtypes", "unchecked"})
    private <T> T send(Request request) throws Exception {
        // Cleared first so the wait below cannot return on the previous request's answer.
        answer = null;
        RequestManager.getInstance(TestSupport.app()).addToRequestQueue(request);
        TestSupport.idleUntil(() -> answer != null);
        // The cast is unchecked, so a VolleyError handed to a caller that assigns it to a model
        // type fails with ClassCastException there; callers expecting an error keep the result as
        // Object.
        return (T) answer;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private Response.Listener listener() {
        return listener;
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    @Test
    public void categoriesAreFramedByTheFixedEntries() throws Exception {
        // The explicit type argument is needed because the result goes straight into a getter,
        // leaving no assignment to infer T from; indices 0, 1, 2, 4 and 6 are checked, so
        // reordering the menu data breaks this test.
        List<LeftMenuItem> items = this.<LeftMenuResponseModel>send(new LeftMenuRequest(Constants.CATEGORY_URL, listener(), errors)).getLeftMenuItems();
        assertEquals(7, items.size());
        assertEquals("GAZETELER", items.get(0).getName());
        assertEquals("100", items.get(0).getFeedType());
        assertEquals("GÜNDEM", items.get(1).getName());
        assertEquals("FUTBOL", items.get(2).getLeftMenuItemSubcategoriesArrayList().get(0).getName());
        assertEquals("FOTO GALERİ", items.get(4).getName());
        assertEquals("5", items.get(6).getFeedType());
    }

    @Test
    public void aFeedPageListsItsItems() throws Exception {
        // With ten items a page, page 2 of category 10 (feed type 0 matches any type) skips the
        // first ten matching items, so one item back means exactly eleven match.
        FeedContentsResponseModel page = send(new FeedContentsRequest("lists/?catID=10&p=2&feedType=0", listener(), errors));
        assertEquals(1, page.getFeedList().size());
        assertEquals("1011", page.getFeedList().get(0).getId());
    }

    @Test
    public void aDetailCarriesItsSuggestedVideos() throws Exception {
        FeedDetail detail = send(new FeedDetailRequest(Constants.FEED_DETAIL_URL + "0/1001", listener(), errors));
        assertEquals("http://www.newsapp.example/haber/1001", detail.getUrl());
        assertEquals(2, detail.getVideoArrayList().size());
        assertEquals("1006", detail.getVideoArrayList().get(1).getId());
        // Id 9999 has no detail entry, so the backend answers 404 and the error listener delivers
        // a VolleyError; the result stays Object so instanceof needs no cast.
        assertTrue(send(new FeedDetailRequest(Constants.FEED_DETAIL_URL + "0/9999", listener(), errors)) instanceof VolleyError);
    }

    @Test
    public void aGalleryListsItsPhotos() throws Exception {
        GalleryDetailResponseModel gallery = send(new GalleryDetailRequest(Constants.GALLERY_ITEM_URL + "1004", listener(), errors));
        assertEquals(3, gallery.getGalleryDetailArrayList().size());
        assertEquals("Havalanmaya hazırlanan balonlar", gallery.getGalleryDetailArrayList().get(1).getDescription());
    }

    @Test
    public void newspapersAreTitledByTheirKeys() throws Exception {
        List<Newspaper> papers = this.<NewspaperResponseModel>send(new NewspaperRequest(Constants.NEWSPAPER_URL, listener(), errors)).getNewspaperList();
        assertEquals(2, papers.size());
        assertEquals("Akşam Postası", papers.get(1).getTitle());
        assertNotNull(papers.get(1).getBig());
    }

    @Test
    public void commentsListAndAnObjectAnswerIsAnError() throws Exception {
        RequestManager manager = RequestManager.getInstance(TestSupport.app());
        answer = null;
        // getComments queues its own request, so the reset and wait that send does are done here
        // by hand.
        manager.getComments(Constants.COMMENTS_URL + "1001", listener(), errors);
        TestSupport.idleUntil(() -> answer != null);
        assertEquals("ayse_k", ((CommentResponseModel) answer).getCommentList().get(0).getUsername());

        answer = null;
        // For an id with neither stored nor posted comments the backend answers an empty JSON
        // object instead of an array, and the error listener fires.
        manager.getComments(Constants.COMMENTS_URL + "1002", listener(), errors);
        TestSupport.idleUntil(() -> answer != null);
        assertTrue(answer instanceof VolleyError);
    }

    @Test
    public void aCommentPostAnswersItsStatus() throws Exception {
        // A non-blank message is kept in the backend's memory and listed after the stored comments
        // for that id, which is why the check below reads the last entry.
        CommentPostResponseModel kept = send(new CommentPostRequest(Constants.POST_COMMENT_URL + "1005", new CommentPost("Güzel haber", "10.0.0.1"), listener(), errors));
        assertTrue(kept.getStatus());
        CommentResponseModel comments = send(new CommentRequest(Constants.COMMENTS_URL + "1005", listener(), errors));
        assertEquals("Güzel haber", comments.getCommentList().get(comments.getCommentList().size() - 1).getMessage());

        // A blank message gets status false and is not stored.
        CommentPostResponseModel refused = send(new CommentPostRequest(Constants.POST_COMMENT_URL + "1005", new CommentPost("", "10.0.0.1"), listener(), errors));
        assertFalse(refused.getStatus());
    }

    @Test
    public void recommendationsAreListedForTheUrl() throws Exception {
        // The page url is appended unencoded; the backend takes everything after url= to the end
        // of the query and looks it up as sent, then decoded.
        List<EngageyaRec> recs = this.<EngageyaResponseModel>send(
                new EngageyaRequest(Constants.ENGAGEYA_URL + "http://www.newsapp.example/haber/1001", listener(), errors)).getRecs();
        assertEquals(2, recs.size());
        assertEquals("Toplu taşımada akıllı kart dönemi", recs.get(1).getTitle());
    }

    @Test
    public void discardRequestDeliversWithoutParsing() throws Exception {
        // Only checks that the success listener fired; the delivered value is not examined.
        Object delivered = send(new DiscardRequest(Constants.BASE_URL + Constants.NEWSPAPER_URL, listener(), errors));
        assertFalse(delivered instanceof VolleyError);
    }
}
