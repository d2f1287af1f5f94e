package app.framework.function.charge.listener;

/**
 * Hears the charging session: the charger plugged in, the level changing while it charges, the
 * charger pulled out, and the watcher stopping while it still charged.
 */
public interface ChargeListener {

    void onChargeStart();

    void onChargeUpdate();

    void onChargeStop();

    void onChargeCancel();
}
