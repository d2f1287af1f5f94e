package app.task.reward;

/**
 * Holds a tag string as given. selected starts false.
 */
public class TaskTag {
    public String tag;
    public boolean selected;

    public TaskTag(String tag) {
        this.tag = tag;
    }
}
