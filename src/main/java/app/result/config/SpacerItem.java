/*
 * Result list row with no data, reported as item type 4098.
 */
package app.result.config;

public class SpacerItem extends ResultListItem {
    @Override
    public int getItemType() {
        return 4098;
    }
}
