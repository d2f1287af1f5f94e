package module.common.function.account.config;

/**
 * The account module's product and source names, sent with sign-in requests.
 */
public class AccountConfig {

    public static AccountConfig instance;

    public final String product;
    public final String source;

    public AccountConfig(String product, String source) {
        this.product = product;
        this.source = source;
    }
}
