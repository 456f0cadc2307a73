/*
 * Receives taps from the menu's feature list: ListFeatures builds one item per feature and, on a
 * tap, calls the matching method on the listener it was given, so the implementer decides which
 * screen opens.
 */
package g3.backgroundchanger.interfaces;

/** One method a feature of the menu's feature list. */
public interface OnListFeatures {
    void OnAutoFilter();

    void OnBlurBackground();

    void OnBrush();

    void OnAutoChangeBackground();

    void OnColorSplash();

    void OnCrown();

    void OnAutoDoubleExposure();

    void OnDoubleExposure();

    void OnDrip();

    void OnEmoji();

    void OnFrames();

    void OnMirror();

    void OnMotion();

    void OnAddText();

    void OnPip();

    void OnSky();

    void OnTattoo();

    void OnSpiral();

    void OnEditor();

    void OnCollage();

    void OnPortrait();

    void OnBlender();

    void onEmojiBackground();
}
