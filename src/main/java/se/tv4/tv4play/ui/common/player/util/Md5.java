/*
 * Declares an empty public class with no fields or methods.
 */
package se.tv4.tv4play.ui.common.player.util;

public class Md5 {
}
