/*
 * Customizes how Parse push notifications look and what happens when one is opened. Each
 * notification uses a fixed status-bar icon, with the launcher icon as its large image. On open,
 * the JSON payload in the intent extras is parsed into a Push. If the Push has an id, the
 * application title is set to the home page string, and the detail screen is started when a type
 * is also present. Without an id, the library's default open handling runs.
 */
package tr.com.zalvirex.tgrt.receiver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.dijitalvarliklar.netgazete.R;
import com.parse.ParsePushBroadcastReceiver;

import tr.com.zalvirex.tgrt.activities.FeedDetailActivity;
import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.gson.GsonProvider;
import tr.com.zalvirex.tgrt.model.Push;

public class PushReceiver extends ParsePushBroadcastReceiver {

    @Override
    protected int getSmallIconId(Context context, Intent intent) {
        return R.drawable.ic_stat_icon;
    }

    @Override
    protected Bitmap getLargeIcon(Context context, Intent intent) {
        return BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
    }
    
    @Override
    protected void onPushOpen(Context context, Intent intent) {
    	Bundle extras = intent.getExtras();
        if (extras != null) {
            String dataStr = extras.getString("com.parse.Data");
            // An absent or empty payload stops here, so no screen opens, not even the default one.
            if(!TextUtils.isEmpty(dataStr)) {
            	Push push = GsonProvider.getGson().fromJson(dataStr, Push.class);
                if(!TextUtils.isEmpty(push.getId())) {
                	CoreApplication.getInstance().setTitle(context.getString(R.string.home_page));
                	if(!TextUtils.isEmpty(push.getId()) && !TextUtils.isEmpty(push.getType())) {
                		// The new-task flag is passed because this context belongs to a broadcast
                		// receiver, not an activity.
                		FeedDetailActivity.start(context, push.getId(), push.getType(), Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                	super.onPushOpen(context, intent);    	
                }
            }
        }
    }
}
