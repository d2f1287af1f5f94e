package app.newuser.popup;

/**
 * Interface with no methods. HongbaoRequest casts implementers to MainActivity.
 */
public interface MainPopupCallback {
}
