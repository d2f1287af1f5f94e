package modules.cleaner.app.user.api;

/**
 * The user server, which answers the user's own calls (the new-user red envelope).
 */
public final class UserApi {

    public static String baseUrl = "https://user.vendor.example/api/user";

    private UserApi() {
    }
}
