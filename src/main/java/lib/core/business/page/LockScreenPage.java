package lib.core.business.page;

/**
 * A page shown over the lock screen; it is told the time as the clock ticks.
 */
public interface LockScreenPage {

    void onTimeTick(long current);
}
