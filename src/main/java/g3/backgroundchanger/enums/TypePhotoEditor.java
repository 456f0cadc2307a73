package g3.backgroundchanger.enums;

/** What the photo editor is opened for. */
public enum TypePhotoEditor {
    PHOTO_EDITOR, PHOTO_COLLAGE, PHOTO_FRAME
}
