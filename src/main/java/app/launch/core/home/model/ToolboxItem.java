package app.launch.core.home.model;

/**
 * One row of the toolbox tab: its title, the action that picks the screen it opens, and its icon
 * (a local resource, or else an image address).
 */
public class ToolboxItem {
    public String title;
    public String action;
    public int iconResId;
    public String iconUrl;

    public ToolboxItem(String title, String action, int iconResId) {
        this.title = title;
        this.action = action;
        this.iconResId = iconResId;
    }
}
