/*
 * Runnable that hands one fixed RolloutsState to one subscriber when it runs, so the notification
 * can be queued and delivered later by whatever executes it. All three fields are final and set in
 * the constructor, so each call to run reports the same state.
 */
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateNotifier implements Runnable
{
    public final int variant;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;
    
    public RolloutsStateNotifier(final RolloutsStateSubscriber subscriber, final RolloutsState state, final int variant) {
        this.variant = variant;
        this.subscriber = subscriber;
        this.state = state;
    }
    
    @Override
    public final void run() {
        // Every variant value reaches onRolloutsStateChanged with the stored state, so the switch
        // does not change the behaviour.
        switch (this.variant) {
            case 0:
                this.subscriber.onRolloutsStateChanged(this.state);
                return;
            default:
                this.subscriber.onRolloutsStateChanged(this.state);
        }
    }
}
