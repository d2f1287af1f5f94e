package lib.business.ui.dialog;

/**
 * The two buttons of a popup: its main button and its close button.
 */
public interface DialogClickListener {
    void onConfirm();

    void onClose();
}
