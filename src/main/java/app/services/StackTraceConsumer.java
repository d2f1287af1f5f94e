package app.services;

/**
 * Assigned at the start of initApp. It prints each Throwable it receives, and any other argument
 * throws ClassCastException.
 */
public final class StackTraceConsumer implements h.a.p.d_2
{
    @Override
    public void accept(Object o) throws Exception
    {
        ((Throwable) o).printStackTrace();
    }
}
