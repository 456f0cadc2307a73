/*
 * Replacement for the maker's storage helper (not served here): an HTTP GET off the main thread,
 * with the body or the failure handed back on the main thread.
 */
package lib.managerstorage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ManagerStorage {

    public static void getStringFromUrl(Context context, String url, OnGetStringFromUrlListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) out.write(buffer, 0, n);
                    String body = out.toString(StandardCharsets.UTF_8);
                    main.post(() -> listener.OnSuccessListener(body));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                main.post(listener::OnFailListener);
            }
        }).start();
    }
}
