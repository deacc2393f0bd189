/*
 * A Volley GET request to BASE_URL plus a path, such as NEWSPAPER_URL, that parses a JSON array
 * into a NewspaperResponseModel and hands it to the listener. Each array element is expected to be
 * an object with one key. The nested object under that key becomes a Newspaper through Gson, and
 * the key itself becomes its title.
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
import tr.com.zalvirex.tgrt.model.Newspaper;
import tr.com.zalvirex.tgrt.model.NewspaperResponseModel;
import tr.com.zalvirex.tgrt.gson.GsonProvider;

public final class NewspaperRequest extends Request<NewspaperResponseModel> {

    private final Response.Listener<NewspaperResponseModel> listener;

    @Override
    protected final void deliverResponse(NewspaperResponseModel response) {
        listener.onResponse(response);
    }

    public NewspaperRequest(String url, Response.Listener<NewspaperResponseModel> listener,
                            Response.ErrorListener errorListener) {
        super(Method.GET, Constants.BASE_URL + url, errorListener);
        this.listener = listener;
    }

    @Override
    protected final Response<NewspaperResponseModel> parseNetworkResponse(NetworkResponse networkResponse) {
        String jsonString = new String(networkResponse.data);
        NewspaperResponseModel newspaperResponseModel = new NewspaperResponseModel();
        List<Newspaper> newspaperList = newspaperResponseModel.getNewspaperList();
        try {
            //Convert response to JSONArray
            JSONArray jsonArray = new JSONArray(jsonString);

            //Parse each jsonObject to Newspaper, titled by its single key
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject parentJSONObject = jsonArray.getJSONObject(i);
                JSONArray childOfParent = parentJSONObject.names();
                // Only the first name returned by names() is used, so any further keys in the
                // element are ignored.
                String value = childOfParent.getString(0);

                JSONObject jsonObject = parentJSONObject.getJSONObject(value);
                Newspaper mNewspaper = GsonProvider.getGson().fromJson(jsonObject.toString(), Newspaper.class);
                newspaperList.add(mNewspaper);
                // get(i) finds the entry just added because the list starts empty and gains
                // exactly one entry per iteration. For example, [{"X":{...}}] yields one Newspaper
                // titled X, built from the inner object.
                newspaperList.get(i).setTitle(parentJSONObject.names().getString(0));
            }
        } catch (JSONException e) {
            // On a JSONException the newspapers parsed so far are still delivered as a successful
            // response.
            e.printStackTrace();
        }
        return Response.success(newspaperResponseModel, getCacheEntry());
    }
}
