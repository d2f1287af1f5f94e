package app.reward.wallet;

import module.cleaner.main.business.money.model.TaskCenter;

/**
 * The coin wallet. Its balance is the coin count the task center shows, so both stay one value.
 */
public class WalletManager {

    public static class Holder {
        public static final WalletManager instance = new WalletManager();
    }

    /** Sets the balance the server answered (the new-user red envelope). */
    public void updateBalance(long balance) {
        TaskCenter.Holder.instance.coins = balance;
    }
}
