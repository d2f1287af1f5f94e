package com.ludashi.framework.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: keeps the host activity while attached and takes part in the
 * host's back-key handling.
 */
public class BaseFragment extends Fragment {

    /**
     * The host while this fragment is attached to a BaseFragmentActivity; null otherwise.
     */
    public BaseFragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = context instanceof BaseFragmentActivity ? (BaseFragmentActivity) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Called by the host on the back key while this fragment is shown. Returns true when the
     * fragment used the key; by default the visible child fragments are asked in turn.
     */
    public boolean onBackPressed() {
        if (!isAdded()) {
            return false;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment && child.isVisible() && ((BaseFragment) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
