/*
 * Account tracking events, each exposing an event name and a Bundle of parameters written with
 * putTruncatedString. Every subclass shown overrides toBundle to put its page name. The login
 * events add the login method's methodName, and the failure event also adds the message. Keys come
 * from the private companion constants shared by all subclasses.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.services.tracking.util.putTruncatedString

/**
 * The base toBundle yields an empty Bundle, and every subclass shown here overrides it.
 */
sealed class AccountEvent : AnyEvent {
    override fun toBundle(): Bundle {
        return Bundle()
    }

    /**
     * eventName is null here, unlike the other account events, which return fixed strings.
     */
    data class PasswordResetEvent(val pageName: String?) : AccountEvent() {
        override val eventName: String?
            get() = null

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putTruncatedString(PARAM_PAGE_NAME, pageName)
            }
        }
    }

    /**
     * methodName is the value written under the login_method key; for example, EMAIL sends
     * "email".
     */
    enum class LoginMethod(val methodName: String) {
        QR("qr"),
        ACTIVATION_CODE("activation_code"),
        EMAIL("email")
    }

    /**
     * pageName defaults to "/account/login", so callers may pass only the method.
     */
    data class LoginSuccessEvent(
        val pageName: String = "/account/login",
        val method: LoginMethod
    ) : AccountEvent() {
        override val eventName: String
            get() = "login_success"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putTruncatedString(PARAM_PAGE_NAME, pageName)
                putTruncatedString(PARAM_LOGIN_METHOD, method.methodName)
            }
        }
    }

    /**
     * message is nullable and is handed to putTruncatedString as is.
     */
    data class LoginFailureEvent(
        val pageName: String = "/account/login",
        val method: LoginMethod,
        val message: String?
    ) : AccountEvent() {
        override val eventName: String
            get() = "login_fail"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putTruncatedString(PARAM_PAGE_NAME, pageName)
                putTruncatedString(PARAM_LOGIN_METHOD, method.methodName)
                putTruncatedString(PARAM_LOGIN_MESSAGE, message)
            }
        }
    }

    data class LogoutEvent(
        val pageName: String
    ) : AccountEvent() {
        override val eventName: String
            get() = "logout"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putTruncatedString(PARAM_PAGE_NAME, pageName)
            }
        }
    }

    /**
     * Reports the same "logout" event name as LogoutEvent, so the two share one name and differ
     * only by class.
     */
    data class LogoutAllEvent(
        val pageName: String
    ) : AccountEvent() {
        override val eventName: String
            get() = "logout"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putTruncatedString(PARAM_PAGE_NAME, pageName)
            }
        }
    }

    companion object {
        private const val PARAM_PAGE_NAME = "page_name"
        private const val PARAM_LOGIN_METHOD = "login_method"
        private const val PARAM_LOGIN_MESSAGE = "login_message"
    }
}
