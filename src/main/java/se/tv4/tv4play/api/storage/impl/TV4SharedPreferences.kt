/*
 * Declares TV4SharedPreferences as an empty class with no members or behaviour.
 */
package se.tv4.tv4play.api.storage.impl

class TV4SharedPreferences
