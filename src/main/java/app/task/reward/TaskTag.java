package app.task.reward;

/**
 * Holds a tag string as given. flagged starts false.
 */
public class TaskTag {
    public String tag;
    public boolean flagged;

    public TaskTag(String tag) {
        this.tag = tag;
    }
}
