package sdk.game.core.home.adapter;

import android.view.View;

import com.cmcm.cmgame.home.adapter.QuitGameItemHorAdapter;

/**
 * A tap on a game of the quit dialog's list: tells the dialog's listener which game it was.
 */
public class QuitGameItemClickListener implements View.OnClickListener {

    private final String gameId;
    private final QuitGameItemHorAdapter.ItemClickListener listener;

    public QuitGameItemClickListener(QuitGameItemHorAdapter.QuitGameViewHolder holder,
                                     QuitGameItemHorAdapter.ItemClickListener listener, String gameId) {
        this.listener = listener;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(gameId);
        }
    }
}
