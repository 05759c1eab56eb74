/*
 * Declares an empty class with no fields, constructors or methods.
 */
package se.tv4.nordicplayer;

public class BR
{
}
