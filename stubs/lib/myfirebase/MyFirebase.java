/*
 * Stand-in for the maker's Firebase helper (Firebase is not rebuilt here): remote config answers
 * with the defaults of the given xml as JSON, and events are only logged.
 */
package lib.myfirebase;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.json.JSONObject;

public class MyFirebase {

    public static void initFirebaseRemote(Context context, int xmlDefaults, boolean isDebug, OnFetch onFetch) {
        JSONObject json = new JSONObject();
        try (XmlResourceParser parser = context.getResources().getXml(xmlDefaults)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlResourceParser.TEXT && "value".equals(tag)) {
                    json.put(key, parser.getText());
                } else if (event == XmlResourceParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            onFetch.OnFail();
            return;
        }
        onFetch.OnSuccess(json.toString());
    }

    public static void sendEvent(Context context, String event) {
        Log.d("MyFirebase", "event " + event);
    }
}
