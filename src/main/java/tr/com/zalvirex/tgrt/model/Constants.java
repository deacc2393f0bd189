/*
 * Endpoint paths and fixed URLs for the app's network calls. Relative paths such as CATEGORY_URL
 * and NEWSPAPER_URL are appended to BASE_URL by request classes like LeftMenuRequest and
 * NewspaperRequest. Absolute entries such as ENGAGEYA_URL and LIVE_BROADCAST are used as they
 * stand.
 */
package tr.com.zalvirex.tgrt.model;

public class Constants {

    public static final String HTTP = "http://";
    public static final String BASE_URL = HTTP + "app.newsapp.example/mobile/";
    public static final String CATEGORY_URL = "categories";
    public static final String HOMEPAGE_URL = "headlines/all/";
    /**
     * Absolute URL ending in url=, so the address of the page being recommended for is
     * concatenated directly onto it.
     */
    public static final String ENGAGEYA_URL = "http://recs.engageya.com/rec-api/getrecs.json?pubid=YOUR_PUB_ID&webid=YOUR_WEB_ID&wid=YOUR_WIDGET_ID&url=";
    /**
     * These three query fragments are joined with a category id and other values to build a
     * category list path relative to BASE_URL.
     */
    public static final String DYNAMIC_MENU_ITEM_URL_PREFIX = "lists/?catID=";
    public static final String DYNAMIC_MENU_ITEM_URL_POSTFIX = "&feedType=";
    public static final String DYNAMIC_MENU_ITEM_URL_MIDDLE = "&p=";
    public static final String FEED_DETAIL_URL = "list/";
    public static final String GALLERY_ITEM_URL = "list/1/";
    public static final String NEWSPAPER_URL = "services/newspaper-all/1/";
    public static final String COMMENTS_URL = "comments/get/";
    public static final String POST_COMMENT_URL = "comments/add/";
    public static final String WEATHER_URL = "services/weather-all/iha/";
    public static final String LIVE_BROADCAST = "http://cdn1.streamencoding.com:1935/news_channel/live1/playlist.m3u8";

}
