package sdk.game.core.tab;

/**
 * The tab of the game home a list belongs to.
 */
public class TabInfo {

    public String tab;

    public TabInfo(String tab) {
        this.tab = tab;
    }
}
