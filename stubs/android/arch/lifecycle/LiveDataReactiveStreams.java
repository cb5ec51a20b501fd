/*
 * A subscription starts observing only on its first positive request and passes on one value per
 * requested unit; a later request hands over the held latest value, if any, at once. Request and
 * cancel both run their work on the main thread, and a non-positive request cancels and ends in
 * onError.
 */
package android.arch.lifecycle;

import android.arch.core.executor.ArchTaskExecutor;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Replacement for android.arch.lifecycle:reactivestreams (not served), with the one member the app
 * calls: a publisher of a LiveData's values, observed while the owner is active and as far as the
 * subscriber asks for them; a value that arrives without demand waits as the latest one.
 */
public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> Publisher<T> toPublisher(final LifecycleOwner owner, final LiveData<T> liveData) {
        return new Publisher<T>() {
            @Override
            public void subscribe(Subscriber<? super T> subscriber) {
                subscriber.onSubscribe(new LiveDataSubscription<T>(subscriber, owner, liveData));
            }
        };
    }

    private static final class LiveDataSubscription<T> implements Subscription, Observer<T> {
        private final Subscriber<? super T> subscriber;
        private final LifecycleOwner owner;
        private final LiveData<T> liveData;
        private boolean observing;
        private boolean canceled;
        private long requested;
        private T latest;

        LiveDataSubscription(Subscriber<? super T> subscriber, LifecycleOwner owner, LiveData<T> liveData) {
            this.subscriber = subscriber;
            this.owner = owner;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(T value) {
            if (canceled) {
                return;
            }
            if (requested > 0) {
                latest = null;
                requested--;
                subscriber.onNext(value);
            } else {
                latest = value;
            }
        }

        @Override
        public void request(final long n) {
            ArchTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (canceled) {
                        return;
                    }
                    if (n <= 0) {
                        cancel();
                        subscriber.onError(new IllegalArgumentException("Non-positive request"));
                        return;
                    }
                    requested = requested + n < 0 ? Long.MAX_VALUE : requested + n;
                    if (!observing) {
                        observing = true;
                        liveData.observe(owner, LiveDataSubscription.this);
                    } else if (latest != null) {
                        onChanged(latest);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            ArchTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (observing) {
                        liveData.removeObserver(LiveDataSubscription.this);
                        observing = false;
                    }
                    canceled = true;
                    latest = null;
                }
            });
        }
    }
}
