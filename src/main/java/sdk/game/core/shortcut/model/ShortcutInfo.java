package sdk.game.core.shortcut.model;

/**
 * A game's home-screen shortcut: the route it opens and the name it shows.
 */
public class ShortcutInfo {

    public String router;
    public String label;
}
