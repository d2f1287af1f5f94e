/*
 * A type-2 list item marking a heading by its index; show sends nothing.
 */
package app.task.reward;

public class SubtitleTask extends BaseTask {
    public int index;

    public SubtitleTask(int index) {
        super(2, "sub_title");
        this.index = index;
    }

    @Override
    public void show() {

    }
}
