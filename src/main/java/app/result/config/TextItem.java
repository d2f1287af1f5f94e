/*
 * Result list row holding title, subtitle, tag and description text, reported as item type 4100;
 * every field starts empty rather than null.
 */
package app.result.config;

import java.util.ArrayList;
import java.util.List;

public class TextItem extends ResultListItem {
    public String title = "";
    public String subtitle = "";
    public List<String> tags = new ArrayList<>();
    public String desc = "";

    @Override
    public int getItemType() {
        return 4100;
    }
}
