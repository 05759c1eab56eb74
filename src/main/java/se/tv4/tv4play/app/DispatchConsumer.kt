package se.tv4.tv4play.app

import io.reactivex.functions.Consumer

/**
 * Tag only selects a branch; with the shown branches the result is the same for every tag.
 */
class DispatchConsumer(private val tag: Int, private val handler: Function1<Any?, Any?>) :
  Consumer<Any?> {
  override fun accept(value: Any?) {
    // Every tag forwards the value to the wrapped function
    when (tag) {
      0 -> handler.invoke(value)
      1 -> handler.invoke(value)
      else -> handler.invoke(value)
    }
  }
}
