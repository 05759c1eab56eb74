/*
 * Wraps a PublishSubject as a serialized subject, so events posted from several threads reach
 * subscribers one call at a time.
 */
package se.tv4.tv4play.services.util;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import se.tv4.tv4play.services.account.AccountServiceEvent;

public class EventBus<T> {
    public final Subject subject;

    public EventBus(PublishSubject publishSubject) {
        this.subject = publishSubject.toSerialized();
    }

    public final void post(AccountServiceEvent event) {
        this.subject.onNext(event);
    }
}
