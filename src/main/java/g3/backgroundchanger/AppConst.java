package g3.backgroundchanger;

import android.os.Environment;

/**
 * Folders and addresses the menu uses. FOLDER_SAVE_PHOTO is the saved-photos folder relative to
 * external storage, as the media store names it; PATH_FILE_SAVE_PHOTO is the same folder as a path.
 */
public class AppConst {
    public static final String FOLDER_SAVE_PHOTO = Environment.DIRECTORY_PICTURES + "/BackgroundChanger";
    public static String PATH_FILE_SAVE_PHOTO;
    public static String TEMP_PHOTO;
    public static String HIDE_FOLDER_TEMP_PHOTO;
    public static String PATH_FILE_SAVE_SHARE_PHOTO;
    public static String HIDE_FOLDER_SHARE;
    /** Set by MenuActivity from its package name. */
    public static String CAPTURE_IMAGE_FILE_PROVIDER;
    /** Where the ads-control data is fetched from; a run or test may point it elsewhere. */
    public static String API_CONTROL_ADS = "https://ads.example.com/control_ads.json";

    /** Places the folders under the current external storage; the Application calls it at start. */
    public static void initFolders() {
        PATH_FILE_SAVE_PHOTO = Environment.getExternalStorageDirectory().getPath() + "/" + FOLDER_SAVE_PHOTO + "/";
        TEMP_PHOTO = PATH_FILE_SAVE_PHOTO + ".temp/";
        HIDE_FOLDER_TEMP_PHOTO = TEMP_PHOTO + ".nomedia";
        PATH_FILE_SAVE_SHARE_PHOTO = PATH_FILE_SAVE_PHOTO + ".share/";
        HIDE_FOLDER_SHARE = PATH_FILE_SAVE_SHARE_PHOTO + ".nomedia";
    }
}
