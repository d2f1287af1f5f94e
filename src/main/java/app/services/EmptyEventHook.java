/*
 * Implements EventHook and declares no members of its own.
 */
package app.services;

import app.framework.function.stat.hook.EventHook;

public class EmptyEventHook implements EventHook
{
}
