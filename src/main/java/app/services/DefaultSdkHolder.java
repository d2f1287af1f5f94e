/*
 * A final subclass of BaseSdkHolder that adds nothing of its own.
 */
package app.services;

import app.framework.function.BaseSdkHolder;

public final class DefaultSdkHolder extends BaseSdkHolder
{
}
