/*
 * Prints the stack trace of each RxJava error it receives. A non-Throwable argument fails the
 * cast.
 */
package app.services;

public final class StackTraceConsumer implements io.reactivex.functions.Consumer
{
    @Override
    public void accept(Object o) throws Exception
    {
        ((Throwable) o).printStackTrace();
    }
}
