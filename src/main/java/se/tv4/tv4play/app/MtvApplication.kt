/*
 * Application subclass that inherits all of TV4Application's startup and shutdown behavior
 * unchanged.
 */
package se.tv4.tv4play.app

class MtvApplication : TV4Application()
