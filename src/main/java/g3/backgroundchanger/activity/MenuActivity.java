/*
 * Serves as the app's home menu. It shows a timed loading screen with ads, then lets the user pick
 * a feature, runs an optional intro screen, opens the gallery picker or camera, and hands the
 * chosen photo to the matching editor activity. The choice is carried by the mutable callFrom and
 * actionPicPhoto fields: each feature handler sets callFrom before calling pickImage, and
 * onActivityResult later reads both to route the returned path through handlePicImage or
 * handlePicListImage. Editor results come back to onActivityResult by request code and pass
 * through nextSavePhoto, which may copy the image into the save folder before SavedPhotoActivity
 * opens after an interstitial. Setup in initConfig runs once per instance, either at once or 500
 * ms after onCreate, on the same Handler that later schedules the app-open ad.
 */
package g3.backgroundchanger.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.orhanobut.hawk.Hawk;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;

import g3.backgroundchanger.AppConst;
import g3.backgroundchanger.AppOpenManager;
import g3.backgroundchanger.GlobalApplication;
import g3.backgroundchanger.R;
import g3.backgroundchanger.dialog.DialogConfirmExitApp;
import g3.backgroundchanger.dialog.DialogConfirmSure;
import g3.backgroundchanger.enums.SortTabIcon;
import g3.backgroundchanger.enums.TypePhotoEditor;
import g3.backgroundchanger.interfaces.OnListFeatures;
import g3.backgroundchanger.notification.LocalNotification;
import g3.backgroundchanger.obj.ListFeatures;
import g3.backgroundchanger.utils.photoeditor.FileUtilsEditor;
import g3.backgroundchanger.utils.photoeditor.LoadDataBitmap;
import g3.crophoto.libsticker.myobject.ContinueWith;
import g3.module.backgroundchanger.enumcate.BGChangeTypeCate;
import g3.module.brush.BrushActivity;
import g3.module.brush.utils.UtilsViewBrush;
import g3.module.dripphoto.ui.DripActivity;
import g3.module.dripphoto.utils.UtilViewDrip;
import g3.module.exposure.utils.ExposureUtils;
import g3.module.libopentapp.utils.UtilViewOpenApp;
import g3.module.libpotrait.ui.activity.PortraitActivity;
import g3.module.modulepremium.data.billing.PayPremiumV2;
import g3.module.muduleskyhuawei.ui.activity.SkyAppActivity;
import g3.module.pichmanwithhuawei.ui.CutBackgroundHuaweiActivity;
import g3.moduleadsmanager.AdsManager;
import g3.moduleadsmanager.DialogNativeAds;
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds;
import g3.modulefastdoubleexposure.ui.G3FastDoubleExposure;
import g3.modulehouseads.InstanceHouseAds;
import g3.uihome.homebackgroundchanger.HomeBackgroundActivityV2;
import g3.uihome.homebackgroundchanger.HomeBackgroundListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lib.editoremoji.SpiralEditorActivity;
import lib.managerstorage.ManagerStorage;
import lib.managerstorage.OnGetStringFromUrlListener;
import lib.myfirebase.MyFirebase;
import lib.myfirebase.OnFetch;
import lib.mylibutils.MyLog;
import lib.mylibutils.OnContinueListener;
import lib.mylibutils.UtilLibKotlin;
import lib.mylibutils.UtilLibSharePrefKotlin;
import lib.mylibutils.model.PhotoFrames;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SCREEN;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * Builds on the home screen base class, which supplies the layout and the inherited
 * setOnClickListener, setLibPath and requestPermission used below, since none of them is declared
 * here; the OnCustomClickListener callback is implemented with an empty body.
 */
public class MenuActivity extends HomeBackgroundActivityV2 implements OnCustomClickListener {
    private static final String TAG = MenuActivity.class.getSimpleName();
    /**
     * Request codes for the intro screens and the background changer. Each intro code that returns
     * RESULT_OK leads to a picker call in onActivityResult. Every value must therefore stay
     * distinct from the others and from the literal codes tested there, such as 110, 106, 111 and
     * 1999, or a result would be routed to the wrong branch.
     */
    private static final int REQUEST_CODE_BACKGROUND_CHANGE = 2020;
    private static final int REQUEST_CODE_INTRO_EMOJI_BACKGROUND = 1998;
    private static final int REQUEST_CODE_INTRO_BLUR_BACKGROUND = 1311;
    private static final int REQUEST_CODE_MIRROR = 1811;
    private static final int REQUEST_CODE_INTRO_MIRROR = 1611;
    private static final int REQUEST_CODE_INTRO_DRIP = 1011;
    private static final int REQUEST_CODE_INTRO_AUTO_BACKGROUND_CHANGER = 1411;
    private static final int REQUEST_CODE_INTRO_PORTRAIT = 1911;
    private static final int REQUEST_CODE_INTRO_SPIRAL = 1211;
    private static final int REQUEST_CODE_INTRO_COLOR_SPLASH = 1511;
    private static final int REQUEST_CODE_INTRO_DOUBLE_EXPOSURE = 1711;
    private static final int REQUEST_CODE_INTRO_SKY = 2025;
    private static final int REQUEST_CODE_INTRO_MOTION = 2021;
    private static final int REQUEST_CODE_INTRO_PIP = 2022;
    private static final int REQUEST_CODE_INTRO_AUTO_FILTER = 2023;
    /**
     * Created in initConfig, so it is null until setup has run; the top-ads and rate actions show
     * it before leaving the app.
     */
    DialogConfirmSure dialogConfirmSure;
    private int timeDelay = 1000 * 60 * 60 * 24;// one day in milliseconds
    private long timeStart = Calendar.getInstance().getTimeInMillis() + timeDelay;
    /** Runs the delayed setup and the app-open ad; both are dropped when the menu is destroyed. */
    private final Handler handlerDelay = new Handler();
    /**
     * Path of the single image chosen last, set from the picker's KEY_PATH_IMAGE_RESULT or from
     * the camera file; handlePicImage, the no-path nextPhotoEditorActivity and nextCropPhoto all
     * read this field rather than taking a parameter.
     */
    private String pathFile;
    /**
     * Paths from the last multi-image pick; null until the first list result arrives, and
     * nextPhotoEditorActivity with PHOTO_COLLAGE calls size() on it, so that branch is reached
     * only after handlePicListImage.
     */
    private ArrayList<String> pathList;
    /**
     * Sent to PhotoEditorActivity as IS_SORT_TAB; the collage, blender, double exposure and frame
     * paths reset it to false, while nextPicImageForPhotoEditor sets it from its argument.
     */
    private boolean mIsSortTab = false;
    private SortTabIcon mTabFirst = SortTabIcon.TATTOO;
    private String CAPTURE_IMAGE_FILE_PROVIDER;
    /**
     * ContinueWith value of the feature the user picked last. It is set before the picker or intro
     * opens and read when the result returns, so it keeps its value after a cancelled pick and
     * also decides how nextSavePhoto stores editor output.
     */
    private int callFrom = ContinueWith.NONE.getValue();
    private boolean isShowSplashNative = true;
    private PayPremiumV2 payPremium;
    private String pathFileFrame;
    private PhotoFrames mPhotoCategorySelected;
    private FileUtilsEditor fileUtilsEditor;
    private String FACEBOOK_ADS = "FACEBOOK";
    private String ADMOB_ADS = "ADMOB";
    private String typeAds = ADMOB_ADS;
    /**
     * Subfolder of the app's internal files directory used for camera capture; pickCamera and the
     * REQUEST_CODE_CAMERA branch build the same directory/image.jpg path independently, so both
     * must keep using this field.
     */
    public String PATH_FILE_SAVE_TEMP = "Temp";
    private final int REQUEST_CODE_CAMERA = 101;

    /**
     * Turns true once the loading overlay is gone (or at once on the immediate-setup path);
     * onBackPressed shows the exit dialog only when it is true.
     */
    public boolean isHideLoading = false;
    /**
     * Picker mode sent as KEY_ACTION: 0 means a list of paths comes back under KEY_DATA_RESULT, 1
     * means a single path under KEY_PATH_IMAGE_RESULT, and the initial -1 matches neither branch
     * of the 110 result.
     */
    private int actionPicPhoto = -1;
    private final int CODE_REQUEST_EMOJI_EDITOR = 1010;
    RecyclerView listMoreAppsRecyclerView;
    SpinKitView loadingTopAppsMenu;
    /**
     * Null until initConfig runs; onDestroy checks for null because setup can still be pending
     * when the activity is destroyed.
     */
    protected LocalNotification localNotification;
    private ReviewManager reviewManager;
    /**
     * Stays null until the review request in loadRating succeeds; onRateUs uses null to skip the
     * in-app review and go straight to rateOldClick.
     */
    private ReviewInfo reviewInfo;

    LinearLayout layoutLoading;
    ImageView loadingTxtG3Studio;
    ImageView loadingIconPhoto;
    ImageView loadingIconG3;
    TextView loadingTextMessage;
    private DialogConfirmExitApp dialogConfirmExitApp = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        {
            // requestWindowFeature must run before any content view exists, so the full-screen
            // setup comes before super.onCreate; the views below are looked up only after
            // super.onCreate, which is where the layout becomes available.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        {
            // Authority passed to FileProvider.getUriForFile in pickCamera; it has to match a
            // provider registered for this package, or getUriForFile throws
            // IllegalArgumentException.
            CAPTURE_IMAGE_FILE_PROVIDER = getPackageName() + ".fileprovider";

            listMoreAppsRecyclerView = findViewById(R.id.listMoreAppsRecyclerView);

            loadingTopAppsMenu = findViewById(R.id.loadingTopAppsSavePhoto);

            layoutLoading = findViewById(R.id.layoutLoading);
            loadingIconPhoto = findViewById(R.id.loadingIconPhoto);
            loadingIconG3 = findViewById(R.id.loadingIconG3);
            loadingTextMessage = findViewById(R.id.loadingTextMessage);
            loadingTxtG3Studio = findViewById(R.id.loadingTxtG3Studio);

            // The two loading icons are sized as a square of 26% of the screen width; on a 1080 px
            // wide screen that is 1080 / 100 * 26 = 280.8, cast down to 280 px.
            float widthLoading = ExtraUtils.getDisplayInfo().widthPixels / 100.0F * 26.0F;
            loadingIconPhoto.getLayoutParams().width = (int) widthLoading;
            loadingIconPhoto.getLayoutParams().height = (int) widthLoading;
            loadingIconG3.getLayoutParams().width = (int) widthLoading;
            loadingIconG3.getLayoutParams().height = (int) widthLoading;

            float widthTxtLoading = ExtraUtils.getDisplayInfo().widthPixels / 100.0F * 42.0F;
            // The studio text image takes 42% of the width and keeps its drawable's aspect ratio:
            // at 1080 px width is 453.6, and a 400x100 intrinsic drawable gives a height of 453.6
            // * 100 / 400 = 113.4, cast down to 113 px.
            float heightTxtLoading = widthTxtLoading * loadingTxtG3Studio.getDrawable().getIntrinsicHeight() / loadingTxtG3Studio.getDrawable().getIntrinsicWidth();
            loadingTxtG3Studio.getLayoutParams().width = (int) widthTxtLoading;
            loadingTxtG3Studio.getLayoutParams().height = (int) heightTxtLoading;

            // The loading overlay is shown only once the folder1 policy flag is already set;
            // otherwise it is gone from the start, and hideLoading only fades a view that is not
            // visible.
            if (UtilViewOpenApp.INSTANCE.isPolicyFolder1()) {
                layoutLoading.setVisibility(View.VISIBLE);
            } else {
                layoutLoading.setVisibility(View.GONE);
            }
        }
        // Advances the policy flags before the Hawk check below and before initConfig, which reads
        // isPolicyFolder2 to decide whether to schedule the app-open ad.
        pushDataPolicy();
        // With the Hawk flag folder1 set and folder2 not set, setup runs synchronously and back
        // presses work at once; in every other case setup waits 500 ms and isHideLoading stays
        // false until hideLoading finishes its fade.
        if (Hawk.get("folder1", false) && !Hawk.get("folder2", false)) {
            initConfig();
            isHideLoading = true;
        } else {
            // Posted on handlerDelay rather than a new Handler so that onDestroy's
            // removeCallbacksAndMessages drops it if the activity closes within the 500 ms.
            handlerDelay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initConfig();
                }
            }, 500);
        }
    }

    /**
     * Pushes only the first policy flag whose isPolicyFolderN check is false, checking folder1,
     * then folder2, then folder3. For example, with folder1 set and folder2 unset it pushes
     * folder2 and stops; with all three set it does nothing.
     */
    private void pushDataPolicy() {
        if (!UtilViewOpenApp.INSTANCE.isPolicyFolder1()) {
            UtilViewOpenApp.INSTANCE.pushFolder(true, "folder1");
        } else {
            if (!UtilViewOpenApp.INSTANCE.isPolicyFolder2()) {
                UtilViewOpenApp.INSTANCE.pushFolder(true, "folder2");
            } else {
                if (!UtilViewOpenApp.INSTANCE.isPolicyFolder3()) {
                    UtilViewOpenApp.INSTANCE.pushFolder(true, "folder3");
                }
            }
        }
    }

    /**
     * One-time setup for this instance; it builds the notification helper, storage folders, ads,
     * remote config, the review request, the home and feature listeners, and finally handles any
     * continue-with extras from the launching intent.
     */
    private void initConfig() {
        localNotification = new LocalNotification(this);
        // Cancels any reminder still pending from an earlier onDestroy; this instance sets a new
        // one in its own onDestroy.
        localNotification.cancelAlarm();

        initFileUtils();

        // Binds view annotations only here, after super.onCreate has set the layout; views used
        // before this point are found with findViewById in onCreate.
        ButterKnife.bind(this);

        initPremium();

        // Makes both working folders and their marker files before any editor can write into them.
        createHideFile(AppConst.TEMP_PHOTO, AppConst.HIDE_FOLDER_TEMP_PHOTO);
        createHideFile(AppConst.PATH_FILE_SAVE_SHARE_PHOTO, AppConst.HIDE_FOLDER_SHARE);

        // Copies the same authority into the shared AppConst field so code outside this activity
        // can build FileProvider URIs.
        AppConst.CAPTURE_IMAGE_FILE_PROVIDER = getPackageName() + ".fileprovider";

        dialogConfirmSure = new DialogConfirmSure(this);

        // Fetches remote config with the XML defaults; on success the raw string is stored under
        // KEY_SAVE_DATA_REMOTE_CONFIG for later reads, and a failure leaves any earlier stored
        // value as it was.
        MyFirebase.initFirebaseRemote(this, R.xml.remote_config_defaults, true, new OnFetch() {
            @Override
            public void OnSuccess(String str) {
                Log.d("MyFirebase", "Data = " + str);
                SharePrefUtils.putString("KEY_SAVE_DATA_REMOTE_CONFIG", str);
            }

            @Override
            public void OnFail() {

            }
        });
        requestControlAds();
        loadRating();

        // Decides how the loading overlay ends. If the app-open manager exists and has an ad, the
        // ad is shown and hideLoading runs when it continues. If it has no ad, a native-ad dialog
        // is shown instead and hideLoading runs on dismiss. Without a manager, the overlay is
        // hidden straight away.
        Runnable runnableNoShowAdsOpen = new Runnable() {
            @Override
            public void run() {
                if (AppOpenManager.Instance != null) {
                    if (AppOpenManager.Instance.isAdAvailable()) {
                        AppOpenManager.Instance.showAdIfAvailable(new lib.admob.OnContinueListener() {
                            @Override
                            public void onContinue() {
                                hideLoading();
                            }
                        });
                    } else {
                        DialogNativeAds dialogNativeAds = new DialogNativeAds(MenuActivity.this,
                                R.drawable.icon_196,
                                R.string.app_name,
                                dialog -> hideLoading());
                        // Fills the dialog's house-ads slot with InstanceHouseAds.loadNative,
                        // passing the container it receives; the returned null satisfies the
                        // Kotlin function type.
                        dialogNativeAds.setCallBackLoadHouseAds(llHouseAds -> {
                            InstanceHouseAds.loadNative(MenuActivity.this, llHouseAds, 4);
                            return null;
                        });
                        dialogNativeAds.show();
                    }
                } else {
                    hideLoading();
                }
            }
        };

        // The ad runnable is scheduled 2500 ms later only under the folder2 policy, and the
        // continue-with branch at the end of this method may still cancel it. Without folder2,
        // nothing in this method calls hideLoading except that continue-with branch.
        if (UtilViewOpenApp.INSTANCE.isPolicyFolder2()) {
            handlerDelay.postDelayed(runnableNoShowAdsOpen, 2500);
        }

        // Both views fade out over 1500 ms; only the message fade has a follow-up, which shows the
        // photo icon and starts the fade-in animation on it.
        UtilLibKotlin.hideViewWithAnimationAlpha(loadingIconG3, 1500, new OnContinueListener() {
            @Override
            public void onContinueListener() {

            }
        });
        UtilLibKotlin.hideViewWithAnimationAlpha(loadingTextMessage, 1500, new OnContinueListener() {
            @Override
            public void onContinueListener() {
                loadingIconPhoto.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(MenuActivity.this, R.anim.anim_fade_in);
                loadingIconPhoto.startAnimation(anim);
            }
        });

        // Resource strings are read once here and captured by the listener callbacks below, which
        // use them for the developer page and the feedback action.
        String nameDeveloper = getResources().getString(R.string.name_developer);
        String iDPageDeveloper = getResources().getString(R.string.id_page_developer);
        String emailDeveloper = getResources().getString(R.string.email_developer);
        // Callbacks for the home layout's built-in buttons. Several duplicate entries in
        // handleListFeatures, such as frames, blur, collage and editor, so a change to one flow
        // should be made in both places.
        setOnClickListener(new HomeBackgroundListener() {
            @Override
            public void onFrames() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_FRAME");
                Intent intentPhotoFrame = new Intent(MenuActivity.this, PhotoFrameActivity.class);
                // Request code 106 comes back to onActivityResult, which reads the chosen frame
                // and opens the editor in PHOTO_FRAME mode.
                startActivityForResult(intentPhotoFrame, 106);
            }

            @Override
            public void onBlur() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_BLUR");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_blur_background", REQUEST_CODE_INTRO_BLUR_BACKGROUND);
            }

            @Override
            public void onBackgroundChanger() {
                introAutoBackgroundChanger();
            }

            @Override
            public void onTopAdsClick() {
                // The confirm dialog must be accepted before the analytics event is sent and the
                // developer's app list is opened.
                dialogConfirmSure.show(new OnContinueListener() {
                    @Override
                    public void onContinueListener() {
                        MyFirebase.sendEvent(MenuActivity.this, "MENU_TOP_ADS");
                        UtilLib.getInstance().nextMyListAppOnGooglePlay(MenuActivity.this, nameDeveloper, iDPageDeveloper);
                    }
                });
            }

            @Override
            public void onItemLibClick(int pos) {
                openMyPhoto(pos);
            }

            @Override
            public void onFeedback() {
                ExtraUtils.feedBack(MenuActivity.this, emailDeveloper, getPackageName());
            }

            @Override
            public void onPrivacy() {
                ExtraUtils.openBrowser(MenuActivity.this, "https://privacy.example/");
            }

            @Override
            public void onSpiral() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_EMOJI");
                // AUTO_EMOJI is the only single-image path that handlePicImage routes without an
                // interstitial, straight to nextEmojiBackground.
                callFrom = ContinueWith.AUTO_EMOJI.getValue();
                nextPicImageForEmoji();
            }

            @Override
            public void onCollage() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_COLLAGE");
                nextPicListImageForPhotoCollage();
            }

            @Override
            public void onRateUs() {
                // When a review handle is ready, the in-app review flow runs first, and
                // rateOldClick follows when it completes whatever the task result; without a
                // handle, rateOldClick runs at once.
                if (reviewInfo != null) {
                    Task<Void> flow = reviewManager.launchReviewFlow(MenuActivity.this, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            rateOldClick();
                        }
                    });
                } else {
                    rateOldClick();
                }
            }

            @Override
            public void onEdit() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_EDITOR");
                callFrom = ContinueWith.PHOTO_EDITOR.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }
        });

        // Builds the feature grid inside layoutListFeatures; the list passed in holds the
        // ContinueWith values PHOTO_EDITOR, SKY and POST_STORY.
        handleListFeatures(1);

        // Loads the more-apps list into the RecyclerView and hides its spinner in the completion
        // callback.
        InstanceHouseAds.loadMoreApp(this,
                listMoreAppsRecyclerView, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        loadingTopAppsMenu.setVisibility(View.GONE);
                        return null;
                    }
                });

        // Loads the large native ad into the llAds container; the exit dialog in onBackPressed
        // reuses the same view.
        InstanceConnectLibWithAds.loadAdsNative(findViewById(R.id.llAds), InstanceConnectLibWithAds.nativeLager);

        // A launching intent can ask the menu to continue an earlier result straight into a
        // feature. Both a non-null path and a type other than NONE are required, and Bundle.getInt
        // gives 0 when the type key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int typeContinueWith = bundle.getInt("KEY_VALUE_TYPE_EXTRA_CONTINUE_WITH");
            String pathContinueWith = bundle.getString("KEY_VALUE_PATH_EXTRA_CONTINUE_WITH");
            MyLog.d("CONTINUE_WITH", "typeContinueWith = " + typeContinueWith);
            MyLog.d("CONTINUE_WITH", "pathContinueWith = " + pathContinueWith);
            if (pathContinueWith != null) {
                if (typeContinueWith != ContinueWith.NONE.getValue()) {
                    // The scheduled ad runnable is dropped and the overlay hidden at once, so no
                    // app-open ad appears over the feature screen opened by continueWith.
                    handlerDelay.removeCallbacks(runnableNoShowAdsOpen);
                    hideLoading();
                    continueWith(pathContinueWith, typeContinueWith);
                }
            }
        }

    }

    /**
     * Shows the confirm dialog and, once accepted, opens this package's page in the store.
     */
    private void rateOldClick() {
        dialogConfirmSure.show(() -> UtilLib.getInstance().showDetailApp(this, getPackageName()));
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void initFileUtils() {
        // The save-path callback does nothing here; nextSavePhoto passes its own callback to
        // saveExternal for each save.
        fileUtilsEditor = new FileUtilsEditor(this, intPath -> null);
    }

    /**
     * Opens the camera at once when the permission is already granted; otherwise it only sends a
     * permission request with REQUEST_CODE_CAMERA, and nothing in this method opens the camera
     * afterwards.
     */
    public void requestCameraPermission() {
        boolean isPermissionOn = UtilLib.getInstance().isPermissionAllow(this, Manifest.permission.CAMERA);
        if (!isPermissionOn) {
            UtilLib.getInstance().requestPermission(this, Manifest.permission.CAMERA, REQUEST_CODE_CAMERA);
        } else {
            pickCamera(REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Captures into a fixed internal file through a FileProvider URI. The camera app writes there,
     * and the REQUEST_CODE_CAMERA branch of onActivityResult reads the same path back.
     */
    public void pickCamera(int requestCode) {
        File directory = new File(this.getFilesDir(), PATH_FILE_SAVE_TEMP);
        // mkdirs creates the Temp folder on the first capture; later calls find it already
        // present.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, "image.jpg");
        Uri imageUri = FileProvider.getUriForFile(this, CAPTURE_IMAGE_FILE_PROVIDER, file);
        Log.d("pickCamera", "imageUri=" + imageUri);
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Every activity that can handle the capture intent gets read and write access to the URI,
        // because the camera app, not this one, writes the image to EXTRA_OUTPUT.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With no camera app installed, startActivityForResult throws ActivityNotFoundException,
        // which is caught and reported with a toast instead of crashing the menu.
        try {
            startActivityForResult(cameraIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            T.show(R.string.error_pick_camera);
        }
    }

    /**
     * Billing is set up with the single product id premium; both result callbacks return null and
     * do nothing.
     */
    private void initPremium() {
        ArrayList<String> listPackage = new ArrayList<>();
        listPackage.add("premium");
        payPremium = new PayPremiumV2(this, listPackage, result -> null, () -> null);
        payPremium.setTestBilling(true);
    }

    /**
     * Ends the loading phase. Under folder2 without folder3 it first opens AdsSettingActivity,
     * then fades the overlay out over 500 ms.
     */
    public void hideLoading() {
        if (UtilViewOpenApp.INSTANCE.isPolicyFolder2() && !UtilViewOpenApp.INSTANCE.isPolicyFolder3()) {
            startActivityAdsSetting();
        }
        // requestPermission and the isHideLoading flag wait for the fade to finish, so back
        // presses stay ignored until the overlay is fully gone.
        UtilLibKotlin.hideViewWithAnimationAlpha(layoutLoading, 500, () -> {
            requestPermission();
            isHideLoading = true;
        });
    }


    private void startActivityAdsSetting() {
        Intent intent = new Intent(MenuActivity.this, AdsSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Connects each feature tile to its flow. Most tiles either open an intro screen whose
     * RESULT_OK leads to a picker, or set callFrom and open the picker directly; the
     * versionFeatures argument is not read.
     */
    private void handleListFeatures(int versionFeatures) {
        ArrayList<Integer> listMoreApps = new ArrayList<>();
        listMoreApps.add(ContinueWith.PHOTO_EDITOR.getValue());
        listMoreApps.add(ContinueWith.SKY.getValue());
        listMoreApps.add(ContinueWith.POST_STORY.getValue());
        new ListFeatures().initListFeatures(this, R.id.layoutListFeatures, listMoreApps, new OnListFeatures() {
            @Override
            public void OnAutoFilter() {
                introAutoFilter();
            }

            @Override
            public void OnBlurBackground() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_BLUR");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_blur_background", REQUEST_CODE_INTRO_BLUR_BACKGROUND);
            }

            @Override
            public void OnBrush() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_BRUSH");
                picPhotoForBrush();
            }

            @Override
            public void OnAutoChangeBackground() {
                introAutoBackgroundChanger();
            }

            @Override
            public void OnColorSplash() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_COLOR_SPLASH");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_color_splash", REQUEST_CODE_INTRO_COLOR_SPLASH);
            }

            @Override
            public void OnCrown() {
                // Crown, sticker, tattoo and editor share the single-image editor pick and differ
                // only in callFrom, which handlePicImage maps to the continue type given to
                // PhotoEditorActivity.
                MyFirebase.sendEvent(MenuActivity.this, "MENU_CROWN");
                callFrom = ContinueWith.CROWN.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnAutoDoubleExposure() {
                pickAutoDoubleExposure();
            }

            @Override
            public void OnDoubleExposure() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_DOUBLE_EXPOSURE");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_double_exposure", REQUEST_CODE_INTRO_DOUBLE_EXPOSURE);
            }

            @Override
            public void OnDrip() {
                introDrip();
            }

            @Override
            public void OnEmoji() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_STICKER");
                callFrom = ContinueWith.STICKER.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnFrames() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_FRAME");
                Intent intentPhotoFrame = new Intent(MenuActivity.this, PhotoFrameActivity.class);
                startActivityForResult(intentPhotoFrame, 106);
            }

            @Override
            public void OnMirror() {
                introMirror();
            }

            @Override
            public void OnMotion() {
                introMotion();
            }

            @Override
            public void OnAddText() {

            }

            @Override
            public void OnPip() {
                introPIP();
            }

            @Override
            public void OnSky() {
                introSky();
            }

            @Override
            public void OnTattoo() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_TATTOO");
                callFrom = ContinueWith.TATTOO.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnSpiral() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_SPIRAL");
                IntroActivity.startActivityForIntro(MenuActivity.this, "intro_spiral", REQUEST_CODE_INTRO_SPIRAL);
            }

            @Override
            public void OnEditor() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_EDITOR");
                callFrom = ContinueWith.PHOTO_EDITOR.getValue();
                nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            }

            @Override
            public void OnCollage() {
                MyFirebase.sendEvent(MenuActivity.this, "MENU_PHOTO_COLLAGE");
                nextPicListImageForPhotoCollage();
            }

            @Override
            public void OnPortrait() {
                introPortrait();
            }

            @Override
            public void OnBlender() {
                pickBlender();
            }

            @Override
            public void onEmojiBackground() {
                introEmojiBackground();
            }
        });
    }

    /**
     * Each intro helper logs its event and opens IntroActivity with a layout key and its own
     * request code. The photo is picked only after the intro returns RESULT_OK, in
     * onActivityResult.
     */
    private void introSky() {
        MyFirebase.sendEvent(this, "MENU_SKY");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_sky", REQUEST_CODE_INTRO_SKY);
    }

    private void introMotion() {
        MyFirebase.sendEvent(this, "MENU_MOTION");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_motion", REQUEST_CODE_INTRO_MOTION);
    }

    private void introPIP() {
        MyFirebase.sendEvent(this, "MENU_PIP");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_pip", REQUEST_CODE_INTRO_PIP);
    }

    private void introAutoFilter() {
        MyFirebase.sendEvent(this, "MENU_AUTO_FILTER");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_auto_filter", REQUEST_CODE_INTRO_AUTO_FILTER);
    }

    private void introAutoBackgroundChanger() {
        MyFirebase.sendEvent(this, "MENU_AUTO_BACKGROUND_CHANGER");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_background_changer", REQUEST_CODE_INTRO_AUTO_BACKGROUND_CHANGER);
    }

    private void introDrip() {
        MyFirebase.sendEvent(this, "MENU_DRIP");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_drip", REQUEST_CODE_INTRO_DRIP);
    }

    private void introMirror() {
        MyFirebase.sendEvent(this, "MENU_MIRROR");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_mirror", REQUEST_CODE_INTRO_MIRROR);
    }

    private void introPortrait() {
        MyFirebase.sendEvent(this, "MENU_PORTRAIT");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_portrait", REQUEST_CODE_INTRO_PORTRAIT);
    }

    private void introEmojiBackground() {
        MyFirebase.sendEvent(this, "MENU_EMOJI_BACKGROUND");
        IntroActivity.startActivityForIntro(MenuActivity.this, "intro_background_emoji", REQUEST_CODE_INTRO_EMOJI_BACKGROUND);
    }

    /**
     * PIP accepts one or two images in list mode; callFrom must be set before the call because
     * this overload of nextPicListImageForPhotoCollage leaves it unchanged.
     */
    private void picPhotoForPIP() {
        callFrom = ContinueWith.PIP.getValue();
        nextPicListImageForPhotoCollage(1, 2);
    }

    private void pickImageForSky() {
        callFrom = ContinueWith.SKY.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    /**
     * Exactly two images are required (minimum and maximum both 2), returned as a list under
     * request code 110; handlePicListImage then sends them to the fast double exposure screen.
     */
    private void pickAutoDoubleExposure() {
        mIsSortTab = false;
        actionPicPhoto = 0;
        callFrom = ContinueWith.AUTO_DOUBLE_EXPOSURE.getValue();
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 2);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        intent.putExtra("KEY_ACTION", actionPicPhoto);
        startActivityForResult(intent, 110);
    }

    /**
     * Same two-image list pick as auto double exposure, but callFrom BLENDER sends the pair to
     * MainBlenderActivity.
     */
    private void pickBlender() {
        mIsSortTab = false;
        actionPicPhoto = 0;
        callFrom = ContinueWith.BLENDER.getValue();
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 2);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        intent.putExtra("KEY_ACTION", actionPicPhoto);
        startActivityForResult(intent, 110);
    }

    /**
     * Each of these helpers, run after its intro succeeds, only records callFrom and starts a
     * single-image pick with the default editor tab; the actual screen is chosen when the picked
     * path reaches handlePicImage.
     */
    private void picPhotoForMotion() {
        callFrom = ContinueWith.MOTION.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForColorSplash() {
        callFrom = ContinueWith.COLOR_SPLASH.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForSpiral() {
        callFrom = ContinueWith.SPIRAL.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    /**
     * Unlike its neighbours, this calls pickImage(1) directly, so mTabFirst and mIsSortTab keep
     * whatever values the previous pick left.
     */
    private void picPhotoForBlurBackground() {
        callFrom = ContinueWith.BLUR_BACKGROUND.getValue();
        pickImage(1);
    }

    private void picPhotoForBrush() {
        callFrom = ContinueWith.BRUSH.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForDrip() {
        callFrom = ContinueWith.DRIP.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForPortrait() {
        callFrom = ContinueWith.PORTRAIT.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForEmojiBackground() {
        callFrom = ContinueWith.EMOJI_BACKGROUND.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }


    private void picPhotoForMirror() {
        callFrom = ContinueWith.MIRROR.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForAutoFilter() {
        callFrom = ContinueWith.AUTO_FILTER.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }

    private void picPhotoForAutoBackgroundChanger() {
        callFrom = ContinueWith.AUTO_CHANGER_BACKGROUND.getValue();
        nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
    }


    /**
     * Creates the folder at pathFile and an empty file at pathHide if none exists; an IOException
     * is only printed, so a failed marker file does not stop setup.
     */
    private void createHideFile(String pathFile, String pathHide) {
        ExtraUtils.createFolder(pathFile);
        File file = new File(pathHide);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reset tab tại thư viện sticker
     */
    private void resetIndexStickerPage() {
        // Called after each PhotoEditorActivity launch, so the next editor session starts its
        // sticker library on page 0.
        SharePrefUtils.putInt("STICKER_INDEX_PAGE", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setLibPath runs on every resume rather than once in onCreate, so it runs again each time
        // the user comes back from an editor or the gallery.
        checkShowAdsPayPremium();
        setLibPath(AppConst.PATH_FILE_SAVE_PHOTO);
    }

    /**
     * Goto Màn hình chỉnh sửa ảnh.
     */

    public void nextPhotoEditorActivity(TypePhotoEditor typePhotoEditor) {
        // Builds the editor intent from fields rather than arguments: pathFile for PHOTO_EDITOR,
        // pathList for PHOTO_COLLAGE, and pathFileFrame with mPhotoCategorySelected for
        // PHOTO_FRAME, so those fields must be set first.
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        if (typePhotoEditor == TypePhotoEditor.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", pathFile);
        } else if (typePhotoEditor == TypePhotoEditor.PHOTO_COLLAGE) {
            // The grid style equals the number of picked images; for example, three paths give
            // BUNDLE_KEY_GRID_STYLE 3, and editing starts at index 0.
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", pathList.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", pathList);
        } else if (typePhotoEditor == TypePhotoEditor.PHOTO_FRAME) {
            // Frame mode always clears the sort-tab flag before it is written into the intent
            // below.
            mIsSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", pathFileFrame);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", mPhotoCategorySelected);
        }

        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", typePhotoEditor);
        intent.putExtra("IS_SORT_TAB", mIsSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", mTabFirst);
        startActivity(intent);
        resetIndexStickerPage();
    }

    /**
     * Opens the single-image editor with an explicit path and continue type, such as TATTOO,
     * STICKER, CROWN or NONE. It does not send the sort-tab or first-tab extras.
     */
    public void nextPhotoEditorActivity(TypePhotoEditor typePhotoEditor, String path, int typeContinueWith) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", path);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", typePhotoEditor);
        intent.putExtra("BUNDLE_KEY_TYPE_CONTINUE_WITH", typeContinueWith);
        startActivity(intent);
        resetIndexStickerPage();
    }

    /**
     * Same as the field-based overload except that PHOTO_EDITOR takes its path from pathNext;
     * collage and frame modes still read pathList and the frame fields.
     */
    public void nextPhotoEditorActivity(TypePhotoEditor typePhotoEditor, String pathNext) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        if (typePhotoEditor == TypePhotoEditor.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", pathNext);
        } else if (typePhotoEditor == TypePhotoEditor.PHOTO_COLLAGE) {
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", pathList.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", pathList);
        } else if (typePhotoEditor == TypePhotoEditor.PHOTO_FRAME) {
            mIsSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", pathFileFrame);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", mPhotoCategorySelected);
        }
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", typePhotoEditor);
        intent.putExtra("IS_SORT_TAB", mIsSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", mTabFirst);
        startActivity(intent);
        resetIndexStickerPage();
    }

    /**
     * Continues a single saved image into the collage editor as a one-image list, so the grid
     * style is 1; a local list is used and the pathList field is left unchanged.
     */
    public void nextPhotoEditorActivityContinuePhotoCollage(String path) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(path);
        intent.putExtra("BUNDLE_KEY_GRID_STYLE", pathList.size());
        intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
        intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", pathList);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_COLLAGE);
        intent.putExtra("IS_SORT_TAB", mIsSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", mTabFirst);
        startActivity(intent);
        resetIndexStickerPage();
    }

    /**
     * Single-image pick for the emoji flow; it clears the sort flag but leaves mTabFirst as it
     * was.
     */
    void nextPicImageForEmoji() {
        mIsSortTab = false;
        pickImage(1);
    }

    /**
     * Pick a single image for the photo editor.
     */
    public void nextPicImageForPhotoEditor(boolean isSortCate, SortTabIcon tab) {
        // Stores the first tab and the sort flag for the later nextPhotoEditorActivity call;
        // callers set callFrom beforehand.
        mTabFirst = tab;
        mIsSortTab = isSortCate;
        pickImage(1);
    }

    /**
     * Pick several images for the photo collage.
     */
    public void nextPicListImageForPhotoCollage() {
        mIsSortTab = false;
        // Sets callFrom itself, so handlePicListImage reaches its collage branch; the picker
        // allows 1 to 9 images.
        callFrom = ContinueWith.PHOTO_COLLAGE.getValue();
        pickImage(0);
    }

    /**
     * Leaves callFrom unchanged, unlike the no-argument overload, so the caller decides where the
     * list goes.
     */
    public void nextPicListImageForPhotoCollage(int minSelect, int maxSelect) {
        mIsSortTab = false;
        pickImage(0, minSelect, maxSelect);
    }

    /**
     * Open the saved photo gallery at the given position after an interstitial.
     */
    public void openMyPhoto(int position) {
        // Sets the global isMenu flag before the interstitial, and opens the saved-photo gallery
        // only from the ad's continue callback.
        GlobalApplication.isMenu = true;
        InstanceConnectLibWithAds.showInterstitial(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                gotoSavedPhoto(position);
                return null;
            }
        });
    }

    private void gotoSavedPhoto(int position) {
        MyLog.d(TAG, "gotoSavedPhoto position = " + position);
        // The clicked position goes through shared preferences under
        // POSITION_ITEM_MY_PHOTO_CLICK_MENU rather than as an intent extra.
        SharePrefUtils.putInt("POSITION_ITEM_MY_PHOTO_CLICK_MENU", position);
        Intent intent = new Intent(MenuActivity.this, PhotoGalleryActivity.class);
        startActivity(intent);
    }

    /**
     * Pick one or more image at gallery.
     */
    private void pickImage(int actionID) {
        // The same picker serves both modes with limits of 1 to 9 images; actionPicPhoto is stored
        // because onActivityResult needs it to know which result key to read under request code
        // 110.
        actionPicPhoto = actionID;
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        intent.putExtra("KEY_ACTION", actionPicPhoto);
        startActivityForResult(intent, 110);
    }

    /**
     * Same as the default pick but with caller-given limits, for example 1 to 2 for PIP.
     */
    private void pickImage(int actionID, int minSelect, int maxSelect) {
        actionPicPhoto = actionID;
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", maxSelect);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", minSelect);
        intent.putExtra("KEY_ACTION", actionPicPhoto);
        startActivityForResult(intent, 110);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored, including a cancelled intro or picker;
        // callFrom keeps the value set for that attempt.
        if (resultCode != RESULT_OK) return;
        // Intro results come first; each one starts the photo pick for its feature and returns, so
        // they never reach the picker and editor branches below.
        if (requestCode == REQUEST_CODE_INTRO_PIP) {
            picPhotoForPIP();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_SKY) {
            pickImageForSky();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_MOTION) {
            picPhotoForMotion();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_AUTO_BACKGROUND_CHANGER) {
            picPhotoForAutoBackgroundChanger();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_AUTO_FILTER) {
            picPhotoForAutoFilter();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_DRIP) {
            picPhotoForDrip();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_MIRROR) {
            picPhotoForMirror();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_PORTRAIT) {
            picPhotoForPortrait();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_EMOJI_BACKGROUND) {
            picPhotoForEmojiBackground();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_BLUR_BACKGROUND) {
            picPhotoForBlurBackground();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_SPIRAL) {
            picPhotoForSpiral();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_COLOR_SPLASH) {
            picPhotoForColorSplash();
            return;
        }

        if (requestCode == REQUEST_CODE_INTRO_DOUBLE_EXPOSURE) {
            // Double exposure sets callFrom inline instead of through a helper, then uses the
            // standard single-image pick.
            callFrom = ContinueWith.DOUBLE_EXPOSURE.getValue();
            nextPicImageForPhotoEditor(false, SortTabIcon.NONE);
            return;
        }

        // Request code 110 is the picker. Its result falls through to the if-else chain below,
        // which has no branch for 110, so it only reaches handlePicListImage or handlePicImage
        // here.
        if (requestCode == 110) {
            if (actionPicPhoto == 0) {
                pathList = intent.getExtras().getStringArrayList("KEY_DATA_RESULT");
                // A null or empty list is ignored, so handlePicListImage always sees at least one
                // path.
                if (pathList != null && !pathList.isEmpty()) {
                    handlePicListImage();
                }
            } else if (actionPicPhoto == 1) {
                pathFile = intent.getExtras().getString("KEY_PATH_IMAGE_RESULT");
                handlePicImage();
            }
        }

        // 106 is the frame picker; the frame path and category are stored in fields before the
        // interstitial because nextPhotoEditorActivity(PHOTO_FRAME) reads them from there.
        if (requestCode == 106) {
            pathFileFrame = intent.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            mPhotoCategorySelected = (PhotoFrames) intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, new lib.admob.OnContinueListener() {
                @Override
                public void onContinue() {
                    nextPhotoEditorActivity(TypePhotoEditor.PHOTO_FRAME);
                }
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
        } else if (requestCode == 111) {
            // 111 is the crop screen opened by nextCropPhoto; an empty or missing crop path is
            // ignored, and a valid one is optimized and routed by callFrom.
            String pathFileCrop = intent.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
            if (pathFileCrop != null && !pathFileCrop.isEmpty()) {
                nextEmojiEditorWithPath(pathFileCrop, true);
            }
        } else if (requestCode == 10001) {
            Uri uri = UtilViewDrip.getUri(intent);
            DripActivity.Companion.startActivity(uri.getPath(), this, "START_MENU");
        } else if (requestCode == CODE_REQUEST_EMOJI_EDITOR) {
            // Both nextSpiral and nextColorSplash use this request code. The saved path is read
            // from shared preferences and cleared at once so a later result cannot reuse it, and
            // it is saved with the SPIRAL continue type; without a network connection only a toast
            // is shown.
            if (!UtilLib.getInstance().haveNetworkConnection(this)) {
                Toast.makeText(this, R.string.message_network_not_available, Toast.LENGTH_LONG).show();
            } else {
                String pathFileEmojiEditor = UtilLibSharePrefKotlin.getString("PUT_EXTRA_SAVE_SUCCESS", "");
                UtilLibSharePrefKotlin.putString("PUT_EXTRA_SAVE_SUCCESS", "");
                nextSavePhoto(pathFileEmojiEditor, ContinueWith.SPIRAL.getValue(), false);
            }
        } else if (1002 == requestCode) {
            // When the filter result carries both a filter name and a position other than -1, the
            // image goes to the photo editor. Otherwise it is saved; a missing position defaults
            // to 0, which still counts as present.
            String pathFileAutoFilter = intent.getStringExtra("MDSF_PATH_SHARE");
            String nameItemFilter = intent.getStringExtra("MDSF_DATA_SUCCESS_NAME_EN");
            int position = intent.getIntExtra("MDSF_DATA_SUCCESS_POSITION", 0);
            if (pathFileAutoFilter != null) {
                if (nameItemFilter != null && position != -1) {
                    continueWith(pathFileAutoFilter, ContinueWith.PHOTO_EDITOR.getValue());
                } else {
                    nextSavePhoto(pathFileAutoFilter, ContinueWith.AUTO_FILTER.getValue(), false);
                }
            }

        } else if (1001 == requestCode) {
            // An empty share path means the user chose to keep editing, so FDE_PATH_EDITOR goes to
            // the photo editor; a non-empty one is saved as an auto double exposure result.
            String pathSave = intent.getStringExtra("MDSF_PATH_SHARE");
            if (pathSave == null || pathSave.length() == 0) {
                String pathFileEditor = intent.getStringExtra("FDE_PATH_EDITOR");
                if (pathFileEditor != null) {
                    continueWith(pathFileEditor, ContinueWith.PHOTO_EDITOR.getValue());
                }
            } else {
                nextSavePhoto(pathSave, ContinueWith.AUTO_DOUBLE_EXPOSURE.getValue(), false);
            }
        } else if (1996 == requestCode) {
            String pathFile = intent.getStringExtra("INTERNAL_STORAGE_FILE_MOTION");
            nextSavePhoto(pathFile, ContinueWith.MOTION.getValue(), false);
        } else if (1995 == requestCode) {
            String pathFile = intent.getStringExtra("INTERNAL_STORAGE_FILE_BLENDER");
            nextSavePhoto(pathFile, ContinueWith.BLENDER.getValue(), false);
        } else if (1112 == requestCode) {
            nextSavePhoto(intent.getStringExtra("MPIP_PATH_SUCCESS"), ContinueWith.PIP.getValue(), false);
        } else if (100 == requestCode) {
            // The Sky screen's result URI is turned into a file path with getEncodedPath before
            // saving.
            Uri uri = SkyAppActivity.getUri(intent);
            nextSavePhoto(uri.getEncodedPath(), ContinueWith.SKY.getValue(), false);
        } else if (REQUEST_CODE_BACKGROUND_CHANGE == requestCode) {
            // Result of the background changer opened by nextAutoBackgroundChanger. The editor
            // click type continues through continueWith into the photo editor; any other type is
            // saved.
            String pathFile = intent.getStringExtra("BGCHANGE_PATH_SHARE");
            String typeClick = intent.getStringExtra("BGCHANGE_TYPE_CLICK");
            if (typeClick.equals("BGCHANGE_TYPE_CLICK_EDITOR")) {
                continueWith(pathFile, ContinueWith.PHOTO_EDITOR.getValue());
            } else {
                nextSavePhoto(pathFile, ContinueWith.AUTO_CHANGER_BACKGROUND.getValue(), false);
            }
        } else if (10010 == requestCode) {
            Uri uri = PortraitActivity.getUri(intent);
            nextSavePhoto(uri.getEncodedPath(), ContinueWith.PORTRAIT.getValue(), false);
        } else if (requestCode == 8001) {
            String pathFile = intent.getStringExtra("MSTORY_PATH_SUCCESS");
            nextSavePhoto(pathFile, ContinueWith.POST_STORY.getValue(), false);
        } else if (1999 == requestCode) {
            // 1999 is the request code of nextEmojiBackground; here the editor choice opens
            // PhotoEditorActivity directly with continue type NONE instead of going through
            // continueWith.
            String pathFileOutput = intent.getStringExtra("BGCHANGE_PATH_SHARE");
            String typeClick = intent.getStringExtra("BGCHANGE_TYPE_CLICK");
            if (typeClick.equals("BGCHANGE_TYPE_CLICK_EDITOR")) {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFileOutput, ContinueWith.NONE.getValue());
            } else {
                nextSavePhoto(pathFileOutput, ContinueWith.AUTO_CHANGER_BACKGROUND.getValue(), false);
            }
        } else if (REQUEST_CODE_MIRROR == requestCode) {

            String pathOutput = intent.getStringExtra("EXTRA_IMAGE_PATH_OUTPUT");
            nextSavePhoto(pathOutput, ContinueWith.MIRROR.getValue(), false);
        } else if (requestCode == 2002) {
            Uri outputUri = ExposureUtils.getUri(intent);
            nextSavePhoto(outputUri.getPath(), ContinueWith.DOUBLE_EXPOSURE.getValue(), false);
        } else if (requestCode == 1000) {
            Uri outputUri = UtilViewDrip.getUri(intent);
            if (outputUri != null) {
                nextSavePhoto(outputUri.getEncodedPath(), ContinueWith.DRIP.getValue(), false);
            }
        } else if (requestCode == 10101) {
            Uri uri = UtilsViewBrush.getUri(intent);
            if (uri != null) {
                nextSavePhoto(uri.getEncodedPath(), ContinueWith.BRUSH.getValue(), false);
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // Rebuilds the same Temp/image.jpg path that pickCamera gave the camera app, so no
            // state needs to be kept between the capture and its result.
            File directory = new File(this.getFilesDir(), PATH_FILE_SAVE_TEMP);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, "image.jpg");

            // revoke the access granted to camera apps for the output file
            Uri imageUri = Uri.fromFile(file);
            revokeUriPermission(imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // A camera capture always goes to the plain photo editor: callFrom is forced to
            // PHOTO_EDITOR so handlePicImage takes that branch.
            MyFirebase.sendEvent(this, "MENU_PHOTO_EDITOR");
            callFrom = ContinueWith.PHOTO_EDITOR.getValue();
            pathFile = file.getAbsolutePath();
            handlePicImage();
        }
    }

    /**
     * Opens the saved-photo screen for an editor's output. When callFrom is a photo editor, frames
     * or collage flow, the path is used as given; any other flow first stores a copy in the save
     * folder.
     */
    private void nextSavePhoto(String pathSave, int typeContinueWith, boolean isShowPopupBackSaveActivity) {
        // A null or empty path ends the method, so nothing opens when an editor returns no output.
        if (pathSave == null || pathSave.length() == 0) return;
        if (callFrom == ContinueWith.PHOTO_EDITOR.getValue() || callFrom == ContinueWith.PHOTO_FRAMES.getValue() || callFrom == ContinueWith.PHOTO_COLLAGE.getValue()) {
            intentSave(pathSave, typeContinueWith, isShowPopupBackSaveActivity);
        } else {
            // On Android Q and later the bitmap is read and written through saveExternal into
            // FOLDER_SAVE_PHOTO, with the current millisecond count as the file name and
            // image/jpeg as the type; the saved screen opens from saveExternal's callback with the
            // new path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                LoadDataBitmap loadDataBitmap = new LoadDataBitmap();
                loadDataBitmap.readBitmap(this, pathSave, bitmap -> {
                    fileUtilsEditor.saveExternal(bitmap, "" + System.currentTimeMillis(),
                            ".jpg", "image/jpeg", AppConst.FOLDER_SAVE_PHOTO, path -> {
                                intentSave(path, typeContinueWith, isShowPopupBackSaveActivity);
                                return null;
                            });
                    return null;
                });
            } else {
                saveSdkLessQ(pathSave, typeContinueWith, isShowPopupBackSaveActivity);
            }
        }
    }

    /**
     * Opens SavedPhotoActivity after an interstitial that is limited by the library's 30-second
     * timing; the path, continue type and popup flag are passed as extras.
     */
    private void intentSave(String pathSaveFinal, int typeContinueWith, boolean isShowPopupBackSaveActivity) {
        InstanceConnectLibWithAds.showInterstitialWithTime(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent toSaveActivity = new Intent(MenuActivity.this, SavedPhotoActivity.class);
                toSaveActivity.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", pathSaveFinal);
                toSaveActivity.putExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", typeContinueWith);
                toSaveActivity.putExtra("BUNDLE_KEY_SHOW_POPUP_BACK_SAVE_ACTIVITY", isShowPopupBackSaveActivity);
                startActivity(toSaveActivity);
                return null;
            }
        }, InstanceConnectLibWithAds.time30s);
    }

    /**
     * Pre-Q save: decodes the editor output and writes it as a JPEG named image plus the current
     * millisecond count under PATH_FILE_SAVE_PHOTO, then opens the saved screen on the new path.
     */
    private void saveSdkLessQ(String pathSave, int typeContinueWith, boolean isShowPopupBackSaveActivity) {
        String imgName = "image" + System.currentTimeMillis() + ".jpg";
        String finalPath = AppConst.PATH_FILE_SAVE_PHOTO + imgName;
        Bitmap bitmap = BitmapFactory.decodeFile(pathSave);
        // The source is only marked for deletion when the VM exits, except motion output, which is
        // deleted at once; this happens after decoding, so the bitmap is already in memory.
        new File(pathSave).deleteOnExit();
        if (typeContinueWith == ContinueWith.MOTION.getValue()) {
            File file = new File(pathSave);
            file.delete();
        }
        // If decoding returns null or the JPEG write fails, the method ends without opening any
        // screen.
        if (bitmap != null) {
            if (ExtraUtils.saveBitmapToJPG(bitmap, finalPath)) {
                InstanceConnectLibWithAds.showInterstitialWithTime(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent toSaveActivity = new Intent(MenuActivity.this, SavedPhotoActivity.class);
                        toSaveActivity.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", finalPath);
                        toSaveActivity.putExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", typeContinueWith);
                        toSaveActivity.putExtra("BUNDLE_KEY_SHOW_POPUP_BACK_SAVE_ACTIVITY", isShowPopupBackSaveActivity);
                        startActivity(toSaveActivity);
                        return null;
                    }
                }, InstanceConnectLibWithAds.time30s);
            }
        }
    }

    private void nextSky(String path) {
        MainSkyEditorActivity.startActivity(path, this, "START_MENU");
    }

    private void nextAutoBackgroundChanger(String path, int type) {
        Intent intent = new Intent(this, MainAutoBackgroundChanger.class);
        intent.putExtra("PATH", path);
        // A type of -1 means no category extra, so the background changer starts on its default
        // category; the blur flow passes TYPE_BLUR's ordinal.
        if (type != -1)
            intent.putExtra("BGCHANGE_CATE_WILL_SHOW", type);
        startActivityForResult(intent, REQUEST_CODE_BACKGROUND_CHANGE);
    }

    private void nextAutoDoubleExposure(ArrayList<String> pathList) {
        // Only a pair of images is accepted; any other count does nothing, which the picker's
        // 2-to-2 limit is meant to prevent.
        if (pathList.size() == 2) {
            G3FastDoubleExposure.startActivity(pathList.get(0), pathList.get(1), MenuActivity.this);
        }
    }

    private void nextBlender(ArrayList<String> pathList) {
        if (pathList.size() == 2) {
            MainBlenderActivity.startActivityIntent(MenuActivity.this, pathList.get(0), pathList.get(1));
        }
    }

    private void nextAutoFilter(String pathFile) {
        MainAutoFilter.startActivity(pathFile, this);
    }


    /**
     * Handle list image path after pick images at gallery.
     */
    private void handlePicListImage() {
        // Routes a multi-image pick by callFrom: blender and auto double exposure take the pair
        // directly, PIP shows an interstitial first, and any other value opens the collage editor
        // after an interstitial.
        Log.d("handlePicListImage", "callFrom=" + callFrom);
        if (callFrom == ContinueWith.BLENDER.getValue()) {
            nextBlender(pathList);
            return;
        }

        if (callFrom == ContinueWith.AUTO_DOUBLE_EXPOSURE.getValue()) {
            nextAutoDoubleExposure(pathList);
            return;
        }

        if (callFrom == ContinueWith.PIP.getValue()) {
            // With one image, PIP gets the same path as both foreground and background; with two,
            // the first and second paths; any other count opens nothing.
            if (pathList.size() == 1) {
                AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, new lib.admob.OnContinueListener() {
                    @Override
                    public void onContinue() {
                        MainPIPActivity.startActivity(pathList.get(0), pathList.get(0), MenuActivity.this, "START_MENU");
                    }
                }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            } else if (pathList.size() == 2) {
                AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, new lib.admob.OnContinueListener() {
                    @Override
                    public void onContinue() {
                        MainPIPActivity.startActivity(pathList.get(0), pathList.get(1), MenuActivity.this, "START_MENU");
                    }
                }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());

            }
        } else {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, new lib.admob.OnContinueListener() {
                @Override
                public void onContinue() {
                    nextPhotoEditorActivity(TypePhotoEditor.PHOTO_COLLAGE);
                }
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());

        }
    }

    /**
     * Routes a single-image pick by callFrom. Checks run in order and the first match returns, and
     * every branch except AUTO_EMOJI opens its screen from an interstitial callback. Values with
     * no branch, such as an unset callFrom, fall through to the field-based photo editor at the
     * end.
     */
    private void handlePicImage() {
        if (callFrom == ContinueWith.MOTION.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextMotion(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }
        if (callFrom == ContinueWith.EMOJI_BACKGROUND.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextEmojiBackground(pathFile, -1);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }
        if (callFrom == ContinueWith.AUTO_EMOJI.getValue()) {
            // Auto emoji skips the interstitial and opens the emoji background screen with the
            // TYPE_EMOJI category's ordinal.
            nextEmojiBackground(pathFile, BGChangeTypeCate.TYPE_EMOJI.ordinal());
            return;
        }

        if (callFrom == ContinueWith.PORTRAIT.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextPortrait(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.MIRROR.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextMirror(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.AUTO_FILTER.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextAutoFilter(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.AUTO_CHANGER_BACKGROUND.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextAutoBackgroundChanger(pathFile, -1);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.SKY.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextSky(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.SPIRAL.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextSpiral(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.COLOR_SPLASH.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextColorSplash(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.BLUR_BACKGROUND.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextAutoBackgroundChanger(pathFile, BGChangeTypeCate.TYPE_BLUR.ordinal());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        // Drip opens the cut-background screen with the picked path.
        if (callFrom == ContinueWith.DRIP.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                CutBackgroundHuaweiActivity.Companion.startActivity(pathFile, this);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.BRUSH.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                BrushActivity.Companion.startActivity(pathFile, this);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.TATTOO.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, ContinueWith.TATTOO.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.STICKER.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, ContinueWith.STICKER.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.CROWN.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, ContinueWith.CROWN.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.PHOTO_EDITOR.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, pathFile, ContinueWith.NONE.getValue());
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        if (callFrom == ContinueWith.DOUBLE_EXPOSURE.getValue()) {
            AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
                nextDoubleExposure(pathFile);
            }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
            return;
        }

        // Fallback for any other callFrom: the editor reads pathFile, mIsSortTab and mTabFirst
        // from the fields set during the pick.
        AdsManager.getInstance().showInterstitialWithTime(MenuActivity.this, () -> {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR);
        }, AdsManager.getInstance().getTimeWaitForShowInterstitial30S());
    }

    public void nextMotion(String pathFile) {
        MainMotionActivity.startActivityIntent(this, pathFile);
    }

    public void nextPortrait(String pathFile) {
        MainPortraitActivity.startActivity(pathFile, this, "START_MENU");
    }

    public void nextEmojiBackground(String path, int type) {
        // Opens the emoji background screen with request code 1999, whose result is handled in
        // onActivityResult; the category extra is always TYPE_EMOJI's ordinal.
        Intent intent = new Intent(this, MainEmojiBackgroundActivity.class);
        intent.putExtra("PATH", path);
        intent.putExtra("BGCHANGE_CATE_WILL_SHOW", BGChangeTypeCate.TYPE_EMOJI.ordinal());
        startActivityForResult(intent, 1999);
    }

    public void nextDoubleExposure(String path) {
        ExposureUtils.startDoubleExposure(path, this);
    }

    /**
     * Crop needs a network connection; without one only a toast is shown. Otherwise the current
     * pathFile is sent as a file URI with the save and back labels, and the result returns under
     * request code 111.
     */
    public void nextCropPhoto() {
        if (!UtilLib.getInstance().haveNetworkConnection(this)) {
            Toast.makeText(this, R.string.message_network_not_available, Toast.LENGTH_LONG).show();
        } else {
            Intent mIntent = new Intent(this, CropActivity.class);
            mIntent.putExtra("BUNDLE_KEY_URI_CROP", Uri.fromFile(new File(pathFile)));
            mIntent.putExtra("BUNDLE_KEY_TEXT_BUTTON_SAVE", getResources().getString(R.string.txt_button_save_for_blur));
            mIntent.putExtra("BUNDLE_KEY_TEXT_BUTTON_BACK", getResources().getString(R.string.txt_button_back_for_blur));
            startActivityForResult(mIntent, 111);
        }
    }

    public void nextMirror(String pathFile) {
        // An empty path opens nothing; a mirror result comes back under REQUEST_CODE_MIRROR and is
        // saved by onActivityResult.
        if (!pathFile.isEmpty())
            MainMirrorActivity.Companion.start(this, REQUEST_CODE_MIRROR, pathFile, "START_MENU");
    }

    /**
     * Runs on the UtilLib background helper because optimizeFile decodes and may rescale a
     * full-size image. Only the spiral and color splash branches use the optimized path; blur,
     * drip and brush get the original crop path.
     */
    public void nextEmojiEditorWithPath(String pathFileCrop, boolean isCrop) {
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isCanceled) {
                Log.e("nextEmojiEditor", "nextEmojiEditorWithCrop pathFileCrop = " + pathFileCrop);
                String pathFileCropFinal = optimizeFile(pathFileCrop, isCrop);
                if (callFrom == ContinueWith.SPIRAL.getValue()) {
                    nextSpiral(pathFileCropFinal);
                } else if (callFrom == ContinueWith.COLOR_SPLASH.getValue()) {
                    nextColorSplash(pathFileCropFinal);
                } else if (callFrom == ContinueWith.BLUR_BACKGROUND.getValue()) {
                    BlurBackgroundActivity.Companion.nextBlurBackground(MenuActivity.this, pathFileCrop);
                } else if (callFrom == ContinueWith.DRIP.getValue()) {
                    CutBackgroundHuaweiActivity.Companion.startActivity(pathFileCrop, MenuActivity.this);
                } else if (callFrom == ContinueWith.BRUSH.getValue()) {
                    BrushActivity.Companion.startActivity(pathFileCrop, MenuActivity.this);
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }


    /**
     * Opens the emoji editor on its spiral tab with CODE_REQUEST_EMOJI_EDITOR, so the result comes
     * back through the shared-preferences path in onActivityResult.
     */
    public void nextSpiral(String pathFile) {
        Intent intent = new Intent(this, SpiralEditorActivity.class);
        intent.putExtra(SpiralEditorActivity.Companion.getKEY_PATH_FILE_EMOJI_EDITOR(), pathFile);
        intent.putExtra(SpiralEditorActivity.Companion.getKEY_TAB(), SpiralEditorActivity.Companion.getTAB_SPIRAL());
        startActivityForResult(intent, CODE_REQUEST_EMOJI_EDITOR);
    }

    /**
     * Same editor and request code as nextSpiral, but opened on the color splash tab.
     */
    public void nextColorSplash(String pathFile) {
        Intent intent = new Intent(this, SpiralEditorActivity.class);
        intent.putExtra(SpiralEditorActivity.Companion.getKEY_PATH_FILE_EMOJI_EDITOR(), pathFile);
        intent.putExtra(SpiralEditorActivity.Companion.getKEY_TAB(), SpiralEditorActivity.Companion.getTAB_COLOR_SPLASH());
        startActivityForResult(intent, CODE_REQUEST_EMOJI_EDITOR);
    }

    /**
     * Returns the original path unless the image is wider than the screen. In that case it is
     * scaled to screen width with its aspect ratio kept and saved to internal storage as
     * optimize_file.jpg, whose path is returned. Example: 4000x3000 on a 1080 px screen gives 1080
     * * 3000 / 4000 = 810 px high.
     */
    public String optimizeFile(String pathFileCrop, boolean isCrop) {
        String pathOptimize = pathFileCrop;
        Bitmap bitmap = BitmapFactory.decodeFile(pathFileCrop);
        // Rotation by ExtraUtils.autoRotateBitmap is applied only to uncropped input; cropped
        // images skip it.
        if (!isCrop) {
            bitmap = ExtraUtils.autoRotateBitmap(bitmap, pathFileCrop);
        }
        if (bitmap.getWidth() > SCREEN.width) {
            int width = SCREEN.width;
            int height = width * bitmap.getHeight() / bitmap.getWidth();
            bitmap = UtilLib.getInstance().getResizedBitmap(bitmap, height, width);
            pathOptimize = UtilLibKotlin.saveToInternalStorage(this, bitmap,
                    "optimize_file.jpg", true, Bitmap.CompressFormat.JPEG);
            Log.e("nextEmojiEditor", "optimizeFile pathOptimize = " + pathOptimize);
        }
        return pathOptimize;
    }

    @Override
    public void OnCustomClick(View view, MotionEvent motionEvent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public void onBackPressed() {
        // Until the loading overlay has finished, back presses are ignored. Afterwards each press
        // shows the exit dialog in the llAds area with ads removed for premium users, and super is
        // never called, so back alone never closes the menu.
        if (isHideLoading) {
            Log.e("onBackPressed", "backPressUiHome");
            dialogConfirmExitApp = new DialogConfirmExitApp(this);
            dialogConfirmExitApp.show(findViewById(R.id.llAds));
            if (AdsManager.getInstance().isPremium()) {
                dialogConfirmExitApp.removeAds();
            }
        }
    }

    /**
     * Downloads the ad-control string from the API; only a non-empty response is passed to
     * AdsManager, and a failure leaves the current settings unchanged.
     */
    private void requestControlAds() {
        ManagerStorage.getStringFromUrl(this, AppConst.API_CONTROL_ADS, new OnGetStringFromUrlListener() {
            @Override
            public void OnSuccessListener(String data) {
                if (!data.isEmpty()) {
                    AdsManager.getInstance().setAdsControl(data);
                    MyLog.d(TAG, "Save data KEY_SAVE_DATA_CONTROL_ADS_VIA_API = " + data);
                }
            }

            @Override
            public void OnFailListener() {
            }
        });
    }

    /**
     * Starts the feature screen named by typeContinueWith for an existing image, with no
     * interstitial. STICKER, TEXT, TATTOO and CROWN all open the single-image editor with that
     * type, and any value not listed here does nothing.
     */
    private void continueWith(String path, int typeContinueWith) {
        if (typeContinueWith == ContinueWith.PORTRAIT.getValue()) {
            nextPortrait(path);
        } else if (typeContinueWith == ContinueWith.SPIRAL.getValue()) {
            nextSpiral(path);
        } else if (typeContinueWith == ContinueWith.DRIP.getValue()) {
            CutBackgroundHuaweiActivity.Companion.startActivity(path, this);
        } else if (typeContinueWith == ContinueWith.DOUBLE_EXPOSURE.getValue()) {
            nextDoubleExposure(path);
        } else if (typeContinueWith == ContinueWith.PHOTO_EDITOR.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, path);
        } else if (typeContinueWith == ContinueWith.COLOR_SPLASH.getValue()) {
            nextColorSplash(path);
        } else if (typeContinueWith == ContinueWith.PHOTO_FRAMES.getValue()) {
            Intent intentPhotoFrame = new Intent(this, PhotoFrameActivity.class);
            intentPhotoFrame.putExtra("KEY_BUNDLE_PATH_FILE", path);
            startActivityForResult(intentPhotoFrame, 106);
        } else if (typeContinueWith == ContinueWith.PHOTO_COLLAGE.getValue()) {
            nextPhotoEditorActivityContinuePhotoCollage(path);
        }  else if (typeContinueWith == ContinueWith.BLUR_BACKGROUND.getValue()) {
            BlurBackgroundActivity.Companion.nextBlurBackground(this, path);
        } else if (typeContinueWith == ContinueWith.BRUSH.getValue()) {
            BrushActivity.Companion.startActivity(path, this);
        } else if (typeContinueWith == ContinueWith.STICKER.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, path, typeContinueWith);
        } else if (typeContinueWith == ContinueWith.AUTO_CHANGER_BACKGROUND.getValue()) {
            nextAutoBackgroundChanger(path, -1);
        } else if (typeContinueWith == ContinueWith.EMOJI_BACKGROUND.getValue()) {
            nextEmojiBackground(path, -1);
        } else if (typeContinueWith == ContinueWith.TEXT.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, path, typeContinueWith);
        } else if (typeContinueWith == ContinueWith.TATTOO.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, path, typeContinueWith);
        } else if (typeContinueWith == ContinueWith.CROWN.getValue()) {
            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR, path, typeContinueWith);
        } else if (typeContinueWith == ContinueWith.SKY.getValue()) {
            nextSky(path);
        } else if (typeContinueWith == ContinueWith.MOTION.getValue()) {
            nextMotion(path);
        } else if (typeContinueWith == ContinueWith.BLENDER.getValue()) {
            // blender cannot continue from a single path
        } else if (typeContinueWith == ContinueWith.MIRROR.getValue()) {
            nextMirror(path);
        } else if (typeContinueWith == ContinueWith.AUTO_FILTER.getValue()) {
            nextAutoFilter(path);
        } else if (typeContinueWith == ContinueWith.PIP.getValue()) {
            // PIP continued from one image uses that path for both inputs, as in the one-image
            // case of handlePicListImage.
            MainPIPActivity.startActivity(path, path, this, "START_MENU");
        }
    }

    @Override
    protected void onDestroy() {
        handlerDelay.removeCallbacksAndMessages(null);
        // Schedules the reminder for timeStart, one day after this activity instance was created,
        // once the delayed setup has made localNotification.
        if (localNotification != null) localNotification.startAlarm(timeStart,
                "Text On Photo",
                "I miss you!",
                R.drawable.icon_196,
                R.drawable.icon_196);
        super.onDestroy();
    }

    /**
     * Rating.
     */
    private void loadRating() {
        // The review request is made once during setup and completes asynchronously; until it
        // succeeds, reviewInfo stays null and the rate action falls back to the store page.
        reviewManager = new FakeReviewManager(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                } else {
                    Log.d(TAG, "Can not get information of review.");
                }
            }
        });
    }

    private void checkShowAdsPayPremium() {
    }
}
