/*
 * A Volley GET request to BASE_URL plus a relative path, which turns a JSON array of categories
 * into the navigation menu model. Volley runs parseNetworkResponse off the main thread and passes
 * its result to deliverResponse, which forwards it to the listener. The parse builds the list in a
 * fixed order: a newspapers entry first, then each server category with its subcategories. Fixed
 * photo gallery, video gallery and video news entries follow at the end.
 */
package tr.com.zalvirex.tgrt.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tr.com.zalvirex.tgrt.model.Constants;
import tr.com.zalvirex.tgrt.model.LeftMenuItem;
import tr.com.zalvirex.tgrt.model.LeftMenuItemSubcategories;
import tr.com.zalvirex.tgrt.model.LeftMenuResponseModel;
import tr.com.zalvirex.tgrt.gson.GsonProvider;

public class LeftMenuRequest extends Request<LeftMenuResponseModel> {

    private static final String TAG = LeftMenuRequest.class.getCanonicalName();
    private final Response.Listener<LeftMenuResponseModel> listener;

    @Override
    protected void deliverResponse(LeftMenuResponseModel response) {
        listener.onResponse(response);
    }

    public LeftMenuRequest(String url, Response.Listener<LeftMenuResponseModel> listener,
                           Response.ErrorListener errorListener) {
        // The url argument is a path relative to BASE_URL, such as CATEGORY_URL.
        super(Method.GET, Constants.BASE_URL + url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<LeftMenuResponseModel> parseNetworkResponse(NetworkResponse networkResponse) {
        String jsonString = new String(networkResponse.data);
        LeftMenuResponseModel leftMenuResponseModel = new LeftMenuResponseModel();
        List<LeftMenuItem> leftMenuItems = leftMenuResponseModel.getLeftMenuItems();

        // Fixed entries all use id 0 and differ only by feedType. This one uses 100, and the three
        // added after parsing use 1, 2 and 5.
        LeftMenuItem leftMenuItem = new LeftMenuItem();
        leftMenuItem.setId("0");
        leftMenuItem.setName("GAZETELER");
        leftMenuItem.setFeedType("100");
        // Inserted at index 0 before parsing, so it stays first even when the server array is
        // empty or fails to parse.
        leftMenuItems.add(0, leftMenuItem);

        try {
            //Convert response to JSONArray
            JSONArray jsonArray = new JSONArray(jsonString);

            //Parse each jsonObject to LeftMenuItem
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each element is turned back into a string for Gson. The subcategories are then
                // added by hand, which relies on getLeftMenuItemSubcategoriesArrayList returning a
                // list to add to.
                LeftMenuItem mMenuItem = GsonProvider.getGson().fromJson(jsonObject.toString(), LeftMenuItem.class);
                leftMenuItems.add(mMenuItem);

                //Parse jsonObject's subcategories to LeftMenuItemSubcategories
                if (jsonObject.has("subCategories")) {
                    JSONArray subCategoriesJSONArray = jsonObject.getJSONArray("subCategories");
                    // Each subcategory object is parsed separately and appended to its parent's
                    // list in server order. A missing or empty subCategories array leaves that
                    // list as Gson built it.
                    if (subCategoriesJSONArray.length() > 0) {
                        for (int j = 0; j < subCategoriesJSONArray.length(); j++) {
                            JSONObject subCategoriesJSONObject = jsonObject.getJSONArray("subCategories").getJSONObject(j);
                            LeftMenuItemSubcategories leftMenuItemSubcategories = GsonProvider.getGson().fromJson(subCategoriesJSONObject.toString(), LeftMenuItemSubcategories.class);

                            mMenuItem.getLeftMenuItemSubcategoriesArrayList().add(leftMenuItemSubcategories);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException stops parsing at the failing element. Items already added remain,
            // and the fixed entries below are still appended, so the listener receives a success
            // either way.
            e.printStackTrace();
        }

        // Appended after all server categories, so these three entries always end the menu in this
        // order.
        LeftMenuItem photo_gallery = new LeftMenuItem();
        photo_gallery.setId("0");
        photo_gallery.setName("FOTO GALERİ");
        photo_gallery.setFeedType("1");
        leftMenuItems.add(photo_gallery);

        LeftMenuItem video_gallery = new LeftMenuItem();
        video_gallery.setId("0");
        video_gallery.setName("VİDEO GALERİ");
        video_gallery.setFeedType("2");
        leftMenuItems.add(video_gallery);

        LeftMenuItem video_news = new LeftMenuItem();
        video_news.setId("0");
        video_news.setName("VİDEO HABER");
        video_news.setFeedType("5");
        leftMenuItems.add(video_news);

        // Success is reported with the request's existing cache entry, not one derived from the
        // response headers.
        return Response.success(leftMenuResponseModel, getCacheEntry());
    }
}
