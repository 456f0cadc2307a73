/*
 * Builds the menu's feature list as plain TextViews in a LinearLayout found by id. features()
 * gives the default order, and each entry pairs a ContinueWith type, a label string and the
 * OnListFeatures method to call. initListFeatures moves entries whose type value is in
 * listMoreApps to the front, in that list's order, and the rest follow in default order. Each
 * item's click calls its method on the listener passed in.
 */
package g3.backgroundchanger.obj;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import g3.backgroundchanger.R;
import g3.backgroundchanger.interfaces.OnListFeatures;
import g3.crophoto.libsticker.myobject.ContinueWith;

/**
 * Fills the menu's feature list: one tappable item a feature, each calling its OnListFeatures
 * method. The features named in listMoreApps come first, in that order.
 */
public class ListFeatures {

    /**
     * Lets each Feature name the OnListFeatures method it triggers through a method reference
     * instead of a switch.
     */
    private interface Action {
        void run(OnListFeatures listener);
    }

    private static class Feature {
        final ContinueWith type;
        final int name;
        final Action action;

        Feature(ContinueWith type, int name, Action action) {
            this.type = type;
            this.name = name;
            this.action = action;
        }
    }

    /**
     * Returns a new list on each call; this order is the default one, used after any promoted
     * entries.
     */
    private static List<Feature> features() {
        List<Feature> list = new ArrayList<>();
        list.add(new Feature(ContinueWith.PHOTO_EDITOR, R.string.txt_features_editor, OnListFeatures::OnEditor));
        list.add(new Feature(ContinueWith.PHOTO_COLLAGE, R.string.txt_features_collage, OnListFeatures::OnCollage));
        list.add(new Feature(ContinueWith.PHOTO_FRAMES, R.string.txt_features_frames, OnListFeatures::OnFrames));
        list.add(new Feature(ContinueWith.SKY, R.string.txt_features_sky, OnListFeatures::OnSky));
        list.add(new Feature(ContinueWith.AUTO_FILTER, R.string.txt_features_autofilter, OnListFeatures::OnAutoFilter));
        list.add(new Feature(ContinueWith.AUTO_CHANGER_BACKGROUND, R.string.txt_features_auto_background, OnListFeatures::OnAutoChangeBackground));
        list.add(new Feature(ContinueWith.EMOJI_BACKGROUND, R.string.txt_features_emoji_background_v2, OnListFeatures::onEmojiBackground));
        list.add(new Feature(ContinueWith.BLUR_BACKGROUND, R.string.txt_features_blurbg, OnListFeatures::OnBlurBackground));
        list.add(new Feature(ContinueWith.SPIRAL, R.string.txt_features_spiral, OnListFeatures::OnSpiral));
        list.add(new Feature(ContinueWith.COLOR_SPLASH, R.string.txt_features_colorsplash, OnListFeatures::OnColorSplash));
        list.add(new Feature(ContinueWith.MIRROR, R.string.txt_features_mirror, OnListFeatures::OnMirror));
        list.add(new Feature(ContinueWith.PORTRAIT, R.string.txt_features_portrait, OnListFeatures::OnPortrait));
        list.add(new Feature(ContinueWith.BRUSH, R.string.txt_features_brush, OnListFeatures::OnBrush));
        list.add(new Feature(ContinueWith.DRIP, R.string.txt_features_drip, OnListFeatures::OnDrip));
        list.add(new Feature(ContinueWith.MOTION, R.string.txt_features_motion, OnListFeatures::OnMotion));
        list.add(new Feature(ContinueWith.PIP, R.string.txt_features_pip, OnListFeatures::OnPip));
        list.add(new Feature(ContinueWith.BLENDER, R.string.txt_features_blender, OnListFeatures::OnBlender));
        list.add(new Feature(ContinueWith.DOUBLE_EXPOSURE, R.string.txt_features_doubleex, OnListFeatures::OnDoubleExposure));
        list.add(new Feature(ContinueWith.AUTO_DOUBLE_EXPOSURE, R.string.txt_features_auto_double_exposure, OnListFeatures::OnAutoDoubleExposure));
        list.add(new Feature(ContinueWith.STICKER, R.string.txt_features_emoji, OnListFeatures::OnEmoji));
        list.add(new Feature(ContinueWith.TATTOO, R.string.txt_features_tattoo, OnListFeatures::OnTattoo));
        list.add(new Feature(ContinueWith.CROWN, R.string.txt_features_crown, OnListFeatures::OnCrown));
        return list;
    }

    public void initListFeatures(Activity activity, int containerId, ArrayList<Integer> listMoreApps, OnListFeatures listener) {
        LinearLayout container = activity.findViewById(containerId);
        List<Feature> all = features();
        List<Feature> ordered = new ArrayList<>();
        // Each requested value is compared with every feature's ContinueWith value. A value that
        // matches nothing adds nothing, and a value given twice adds its item twice. For example,
        // the values of CROWN then SKY give Crown, Sky, Photo editor, Collage, Frames and so on.
        for (int value : listMoreApps) {
            for (Feature feature : all) {
                if (feature.type.getValue() == value) ordered.add(feature);
            }
        }
        // Feature does not override equals, so contains compares identity; this works because
        // ordered holds the very objects taken from all.
        for (Feature feature : all) {
            if (!ordered.contains(feature)) ordered.add(feature);
        }
        for (Feature feature : ordered) {
            TextView item = new TextView(activity);
            item.setText(feature.name);
            item.setGravity(Gravity.CENTER_VERTICAL);
            // 48dp minimum touch height in pixels: at density 2.0 this is 96 px. The padding on
            // the next line is in raw pixels.
            item.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
            item.setPadding(24, 0, 24, 0);
            item.setBackgroundResource(R.drawable.placeholder_feature_item);
            // The lambda captures this iteration's feature, so each item calls its own method.
            item.setOnClickListener(v -> feature.action.run(listener));
            container.addView(item);
        }
    }
}
