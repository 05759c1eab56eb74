/*
 * Empty class in the tablet app package; it declares no members.
 */
package se.tv4.tv4playtab;

public class BR {
}
