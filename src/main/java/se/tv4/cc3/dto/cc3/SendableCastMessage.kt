/*
 * Implementers are serialized by Gson from their own fields unless they override toJsonString.
 */
package se.tv4.cc3.dto.cc3

import com.google.gson.Gson

internal interface SendableCastMessage {
    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
