/*
 * Declares an empty class with no members or behaviour of its own.
 */
package se.tv4.tv4play.services.appflavor

class NordicBehaviourConfig
