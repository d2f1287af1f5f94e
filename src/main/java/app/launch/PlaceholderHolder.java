/*
 * Declares an empty class with no fields or methods.
 */
package app.launch;

public class PlaceholderHolder
{
}
