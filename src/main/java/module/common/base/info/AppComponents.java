package module.common.base.info;

/**
 * The app's shared parts, created once with the globals and handed to the core as its helper.
 */
public class AppComponents {
}
