package sdk.game.core.cube.presenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.tab.TabInfo;

/**
 * Fills one row ("cube") of the game home from its layout info.
 */
public abstract class BaseCubePresenter {

    public TabInfo tabInfo;

    public abstract void bind(CubeLayoutInfo layoutInfo, int row);

    public void release() {
    }
}
