/*
 * A lazily created singleton that forwards charge events to every registered ChargeListener, in
 * list order. The holder class delays creating the instance until getInstance is first called, and
 * JVM class initialization makes that creation thread-safe. Null entries in listeners are skipped.
 * Stop and cancel first close any open ChargeOnDialog activity, then notify the listeners.
 */
package app.services;

import com.galneto.cleaner.business.lockscreen.page.ChargeOnDialog;

import java.util.ArrayList;
import java.util.List;

import app.framework.function.charge.listener.ChargeListener;
import appbase.env.runtime.global.AppGlobals;

public class ListenerComposite implements ChargeListener
{
    
    public static class InstanceHolder
    {
        public static final ListenerComposite instance = new ListenerComposite();
    }

    public static ListenerComposite getInstance()
    {
        return InstanceHolder.instance;
    }
    
    /**
     * Public and unsynchronized, so callers add to it directly. Adding or removing entries from
     * inside a listener callback would make the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public final List<ChargeListener> listeners = new ArrayList<>(4);
    
    private ListenerComposite() {}
    
    @Override
    public void onChargeStart()
    {
        for (ChargeListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onChargeStart();
            }
        }
    }
    
    @Override
    public void onChargeUpdate()
    {
        for (ChargeListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onChargeUpdate();
            }
        }
    }
    
    @Override
    public void onChargeStop()
    {
        AppGlobals.finishActivity(ChargeOnDialog.class);
        for (ChargeListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onChargeStop();
            }
        }
    }
    
    @Override
    public void onChargeCancel()
    {
        AppGlobals.finishActivity(ChargeOnDialog.class);
        for (ChargeListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onChargeCancel();
            }
        }
    }
}
