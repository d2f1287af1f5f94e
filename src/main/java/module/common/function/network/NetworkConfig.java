package module.common.function.network;

/**
 * Hosts and timeouts (ms) of the app's servers; an empty host keeps the address the request layer
 * already has.
 */
public class NetworkConfig {

    public static NetworkConfig instance;

    public String ldsHost;
    public String cleanHost;
    public String otherHost;
    public int ldsTimeout;
    public int cleanTimeout;
    public int otherTimeout;
}
