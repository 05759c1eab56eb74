package se.tv4.tv4play.app

import java.lang.reflect.Proxy

/** A stand-in for the interface [T] in a test: each member answers by [answer], given the member's name. */
internal inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> false
            "toString" -> T::class.java.simpleName
            else -> answer(method.name)
        }
    } as T

/** An instance of the class [T] made without running its constructor, for a collaborator that the test never reaches. */
internal inline fun <reified T> unconstructed(): T {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
}
