/*
 * Displays a saved photo with its path. onCreate takes the path from the
 * BUNDLE_KEY_PHOTO_SAVED_PATH extra, and subclasses such as PhotoGalleryActivity can call
 * showPhoto again with a path they find.
 */
package g3.backgroundchanger.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import g3.backgroundchanger.R;

/** Shows the photo saved at BUNDLE_KEY_PHOTO_SAVED_PATH. */
public class SavedPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_photo);
        showPhoto(getIntent().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
    }

    protected void showPhoto(String path) {
        ((TextView) findViewById(R.id.txtSavedPhotoPath)).setText(path);
        // With no path the text shows empty and no decode is tried; a file that fails to decode
        // gives a null bitmap, which clears the image.
        if (path != null) {
            ((ImageView) findViewById(R.id.imgSavedPhoto)).setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
