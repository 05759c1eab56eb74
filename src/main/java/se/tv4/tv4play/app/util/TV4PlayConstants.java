/*
 * A public class with no fields or methods, only the implicit constructor.
 */
package se.tv4.tv4play.app.util;

public class TV4PlayConstants {
}
