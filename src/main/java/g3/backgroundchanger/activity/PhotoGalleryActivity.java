package g3.backgroundchanger.activity;

import android.os.Bundle;

import g3.backgroundchanger.AppConst;
import g3.uihome.homebackgroundchanger.data.ReadFileLib;
import kotlin.Unit;
import mylibsutil.util.SharePrefUtils;

/**
 * Shows the saved photo that was tapped in the menu's strip: the position the menu stored, in the
 * strip's order.
 */
public class PhotoGalleryActivity extends SavedPhotoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = SharePrefUtils.getInt("POSITION_ITEM_MY_PHOTO_CLICK_MENU", 0);
        new ReadFileLib(list -> {
            if (position >= 0 && position < list.size()) showPhoto(list.get(position).getPath());
            return Unit.INSTANCE;
        }).readFile(AppConst.PATH_FILE_SAVE_PHOTO);
    }
}
